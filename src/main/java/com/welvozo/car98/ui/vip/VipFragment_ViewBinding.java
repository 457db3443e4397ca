/*
 * Wires VipFragment's header, list and shadow container to its layout and routes four clickable
 * views to the fragment's onClick. Unlike the activity bindings, the constructor needs an explicit
 * root view. Each clickable view is kept in its own field so unbind can detach its listener after
 * nulling the fragment's fields. unbind throws if it is called twice.
 */
package com.welvozo.car98.ui.vip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.welvozo.car98.R;

public class VipFragment_ViewBinding implements Unbinder {
  private VipFragment target;

  /**
   * Held only so unbind can remove this view's listener. The three fields below serve the same
   * purpose.
   */
  private View viewBtnApplyVip;

  private View viewShowqVip;

  private View viewShowtVip;

  private View viewShowpVip;

  @UiThread
  public VipFragment_ViewBinding(final VipFragment target, View source) {
    this.target = target;

    // Reused for each view that needs a listener.
    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    // Fetched untyped first so the same view can take a listener, then cast into the field.
    view = Utils.findRequiredView(source, R.id.btnApplyVip, "field 'btnApplyVip' and method 'onClick'");
    target.btnApplyVip = Utils.castView(view, R.id.btnApplyVip, "field 'btnApplyVip'", TextView.class);
    viewBtnApplyVip = view;
    // Butter Knife's debouncing listener drops a click that arrives right after one already
    // handled. It then passes the view to onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.shadowLayout = Utils.findRequiredViewAsType(source, R.id.shadow_layout, "field 'shadowLayout'", QMUILinearLayout.class);
    // These three views take a listener but have no field in the fragment.
    view = Utils.findRequiredView(source, R.id.showq_vip, "method 'onClick'");
    viewShowqVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.showt_vip, "method 'onClick'");
    viewShowtVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.showp_vip, "method 'onClick'");
    viewShowpVip = view;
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
    VipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.recyclerView = null;
    target.tvVip = null;
    target.btnApplyVip = null;
    target.shadowLayout = null;

    // Clears the listeners so the released views no longer hold the binding and, through it, the
    // fragment.
    viewBtnApplyVip.setOnClickListener(null);
    viewBtnApplyVip = null;
    viewShowqVip.setOnClickListener(null);
    viewShowqVip = null;
    viewShowtVip.setOnClickListener(null);
    viewShowtVip = null;
    viewShowpVip.setOnClickListener(null);
    viewShowpVip = null;
  }
}
