/*
 * Connects PayAppointmentActivity's @BindView fields and its confirm click handler to views in the
 * inflated layout, and undoes that in unbind. The constructor looks up every view by id and
 * assigns it to the activity's fields, keeping a reference to the confirm view so its listener can
 * be removed later. unbind clears each field and the listener, and throws if called a second time.
 */
package com.welvozo.car98.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.welvozo.car98.R;

public class PayAppointmentActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a second unbind is detected.
   */
  private PayAppointmentActivity activity;

  /**
   * Kept apart from target.tvConfirm so unbind can still remove the click listener while clearing
   * the fields.
   */
  private View confirmView;

  @UiThread
  public PayAppointmentActivity_ViewBinding(PayAppointmentActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayAppointmentActivity_ViewBinding(final PayAppointmentActivity target, View source) {
    this.activity = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message, so a layout change fails at bind time rather than as a later null.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", QMUIRadiusImageView.class);
    target.tvPName = Utils.findRequiredViewAsType(source, R.id.tv_pName, "field 'tvPName'", TextView.class);
    target.tvPPrice = Utils.findRequiredViewAsType(source, R.id.tv_pPrice, "field 'tvPPrice'", TextView.class);
    target.tvAppointmentCode = Utils.findRequiredViewAsType(source, R.id.tv_appointmentCode, "field 'tvAppointmentCode'", TextView.class);
    target.tvAppointmentDate = Utils.findRequiredViewAsType(source, R.id.tv_appointmentDate, "field 'tvAppointmentDate'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvLisenceCode = Utils.findRequiredViewAsType(source, R.id.tv_lisenceCode, "field 'tvLisenceCode'", TextView.class);
    target.tvFrameCode = Utils.findRequiredViewAsType(source, R.id.tv_frameCode, "field 'tvFrameCode'", TextView.class);
    target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'tvOrderNum'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_realPrice, "field 'tvRealPrice'", TextView.class);
    // One lookup serves both the tvConfirm field and the onClick binding.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been released,
    // so a fast double tap opens the pay dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.mCountdownTimer = Utils.findRequiredViewAsType(source, R.id.mCountdownTimer, "field 'mCountdownTimer'", CountdownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayAppointmentActivity target = this.activity;
    // Calling unbind twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.ivImg = null;
    target.tvPName = null;
    target.tvPPrice = null;
    target.tvAppointmentCode = null;
    target.tvAppointmentDate = null;
    target.tvModel = null;
    target.tvLisenceCode = null;
    target.tvFrameCode = null;
    target.tvValidity = null;
    target.tvOrderNum = null;
    target.tvOrderDate = null;
    target.tvTotalPrice = null;
    target.tvDiscount = null;
    target.tvRealPrice = null;
    target.tvConfirm = null;
    target.mCountdownTimer = null;

    // The listener is removed before the reference is dropped so the view no longer calls into the
    // activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
