/*
 * Binds the order detail activity's views into its fields and wires its confirm button to the
 * activity's no-argument onClick. The constructor must find every view or Utils throws. unbind
 * nulls the fields, removes the confirm listener and may be called only once, because target is
 * cleared on the first call.
 */
package com.welvozo.car98.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.welvozo.car98.R;

public class MyOrderDetailActivity_ViewBinding implements Unbinder {
  private MyOrderDetailActivity target;

  /**
   * Kept only so unbind can remove the confirm button's listener.
   */
  private View confirmView;

  @UiThread
  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target) {
    // Uses the window's decor view, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderDetailActivity_ViewBinding(final MyOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", QMUIRadiusImageView.class);
    target.tvPName = Utils.findRequiredViewAsType(source, R.id.tv_pname, "field 'tvPName'", TextView.class);
    target.tvPPrice = Utils.findRequiredViewAsType(source, R.id.tv_pPrice, "field 'tvPPrice'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvCoupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'tvCoupons'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_realPrice, "field 'tvRealPrice'", TextView.class);
    target.tvZtCode = Utils.findRequiredViewAsType(source, R.id.tv_ztCode, "field 'tvZtCode'", TextView.class);
    target.tvZtAddress = Utils.findRequiredViewAsType(source, R.id.tv_ztAddress, "field 'tvZtAddress'", TextView.class);
    // tv_confirm is both a field and a click target, so it is found once as a plain view, cast to
    // TextView for the field, and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    // Debouncing filters rapid repeat taps, so one quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity's handler takes no view; it chooses its action from the stored order
        // status.
        target.onClick();
      }
    });
    target.llZiti = Utils.findRequiredViewAsType(source, R.id.ll_ziti, "field 'llZiti'", LinearLayout.class);
    target.tv_receive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tv_receive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderDetailActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvPName = null;
    target.tvPPrice = null;
    target.tvStatus = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tvTotalPrice = null;
    target.tvCoupons = null;
    target.tvRealPrice = null;
    target.tvZtCode = null;
    target.tvZtAddress = null;
    target.tvConfirm = null;
    target.llZiti = null;
    target.tv_receive = null;

    // Detaches the listener so the bound view no longer holds the anonymous class, which refers to
    // the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
