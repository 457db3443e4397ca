/*
 * Binds the order screen's views to the activity's fields and wires up its clicks. The constructor
 * looks up each required view by id under the given root and stores it in the matching activity
 * field. For the five clickable views it attaches a debouncing listener that forwards to
 * target.onClick. It keeps those five views so that unbind can remove their listeners. unbind
 * clears every field and listener and may run only once.
 */
package com.welvozo.car98.ui.mall;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.welvozo.car98.R;
import com.welvozo.car98.common.views.MyNumberBar;

public class ProductOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ProductOrderActivity target;

  /**
   * These click views are kept only so unbind can detach their listeners.
   */
  private View rbZiquView;

  private View rbKuaidiView;

  private View tvNotAddressView;

  private View rlAddressView;

  private View submitView;

  @UiThread
  public ProductOrderActivity_ViewBinding(ProductOrderActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductOrderActivity_ViewBinding(final ProductOrderActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup fails at once when the layout lacks the id or the view has a different
    // type.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", QMUIRadiusImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tv_pName = Utils.findRequiredViewAsType(source, R.id.tv_pName, "field 'tv_pName'", TextView.class);
    target.numberBar = Utils.findRequiredViewAsType(source, R.id.numberBar, "field 'numberBar'", MyNumberBar.class);
    target.cb_offset = Utils.findRequiredViewAsType(source, R.id.cb_offset, "field 'cb_offset'", CheckBox.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    // Looked up once as a plain View, then cast for the field and reused for the listener, because
    // this view is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.rb_ziqu, "field 'rbZiqu' and method 'onClick'");
    target.rbZiqu = Utils.castView(view, R.id.rb_ziqu, "field 'rbZiqu'", RadioButton.class);
    rbZiquView = view;
    // The debouncing listener drops repeated clicks that follow in quick succession before calling
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvManName = Utils.findRequiredViewAsType(source, R.id.tvManName, "field 'tvManName'", TextView.class);
    target.tvManPhone = Utils.findRequiredViewAsType(source, R.id.tvManPhone, "field 'tvManPhone'", TextView.class);
    target.tvManAddress = Utils.findRequiredViewAsType(source, R.id.tvManAddress, "field 'tvManAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_kuaidi, "field 'rbKuaidi' and method 'onClick'");
    target.rbKuaidi = Utils.castView(view, R.id.rb_kuaidi, "field 'rbKuaidi'", RadioButton.class);
    rbKuaidiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_ziqu = Utils.findRequiredViewAsType(source, R.id.rl_ziqu, "field 'rl_ziqu'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvNotAddress, "field 'tvNotAddress' and method 'onClick'");
    target.tvNotAddress = Utils.castView(view, R.id.tvNotAddress, "field 'tvNotAddress'", TextView.class);
    tvNotAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAddress, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = Utils.castView(view, R.id.rlAddress, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tv_deliveryCost = Utils.findRequiredViewAsType(source, R.id.tv_deliveryCost, "field 'tv_deliveryCost'", TextView.class);
    // The submit button has no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductOrderActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.ivImg = null;
    target.tvPrice = null;
    target.tv_pName = null;
    target.numberBar = null;
    target.cb_offset = null;
    target.tvLocation = null;
    target.rbZiqu = null;
    target.tvManName = null;
    target.tvManPhone = null;
    target.tvManAddress = null;
    target.rbKuaidi = null;
    target.rl_ziqu = null;
    target.tvNotAddress = null;
    target.rlAddress = null;
    target.tvDesc = null;
    target.tvTotalPrice = null;
    target.tv_deliveryCost = null;

    // Removing the listeners drops each view's reference back to the activity.
    rbZiquView.setOnClickListener(null);
    rbZiquView = null;
    rbKuaidiView.setOnClickListener(null);
    rbKuaidiView = null;
    tvNotAddressView.setOnClickListener(null);
    tvNotAddressView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
