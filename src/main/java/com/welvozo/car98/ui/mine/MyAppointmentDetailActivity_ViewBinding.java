/*
 * Binds the appointment detail screen's views into the activity's fields and wires up the confirm
 * button, then undoes both on unbind. The constructor looks up each view by id under the given
 * root and assigns it straight into the activity's fields; Utils throws if a required view is
 * missing or has the wrong type. The confirm view is also kept in a field of its own, so unbind
 * can still detach its listener after the activity's fields are cleared. unbind may run once per
 * instance, and a second call throws.
 */
package com.welvozo.car98.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.welvozo.car98.R;

public class MyAppointmentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run; unbind treats null as the sign that the bindings are already
   * cleared.
   */
  private MyAppointmentDetailActivity activity;

  private View confirmView;

  @UiThread
  public MyAppointmentDetailActivity_ViewBinding(MyAppointmentDetailActivity activity) {
    // Uses the window's decor view as the search root, so every bound id must appear somewhere in
    // the activity's view hierarchy.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MyAppointmentDetailActivity_ViewBinding(final MyAppointmentDetailActivity activity,
      View source) {
    this.activity = activity;

    activity.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", QMUIRadiusImageView.class);
    activity.tvPName = Utils.findRequiredViewAsType(source, R.id.tv_pName, "field 'tvPName'", TextView.class);
    activity.tvPPrice = Utils.findRequiredViewAsType(source, R.id.tv_pPrice, "field 'tvPPrice'", TextView.class);
    activity.tvAppointmentCode = Utils.findRequiredViewAsType(source, R.id.tv_appointmentCode, "field 'tvAppointmentCode'", TextView.class);
    activity.tvAppointmentDate = Utils.findRequiredViewAsType(source, R.id.tv_appointmentDate, "field 'tvAppointmentDate'", TextView.class);
    activity.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    activity.tvLisenceCode = Utils.findRequiredViewAsType(source, R.id.tv_lisenceCode, "field 'tvLisenceCode'", TextView.class);
    activity.tvFrameCode = Utils.findRequiredViewAsType(source, R.id.tv_frameCode, "field 'tvFrameCode'", TextView.class);
    activity.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
    activity.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'tvOrderNum'", TextView.class);
    activity.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_orderDate, "field 'tvOrderDate'", TextView.class);
    activity.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tvTotalPrice'", TextView.class);
    activity.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    activity.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_realPrice, "field 'tvRealPrice'", TextView.class);
    // The confirm view is looked up once and used twice: it is cast into tvConfirm and also given
    // the click listener, so both refer to the same view.
    View view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    activity.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap
    // calls activity.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAppointmentDetailActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference before the fields are nulled means any later call fails the null
    // check above.
    this.activity = null;

    activity.ivImg = null;
    activity.tvPName = null;
    activity.tvPPrice = null;
    activity.tvAppointmentCode = null;
    activity.tvAppointmentDate = null;
    activity.tvModel = null;
    activity.tvLisenceCode = null;
    activity.tvFrameCode = null;
    activity.tvValidity = null;
    activity.tvOrderNum = null;
    activity.tvOrderDate = null;
    activity.tvTotalPrice = null;
    activity.tvDiscount = null;
    activity.tvRealPrice = null;
    activity.tvConfirm = null;

    // Removing the listener releases the anonymous listener's reference to the activity.
    // confirmView is still read here, so it can only be nulled afterwards.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
