/*
 * Looks up the order screen's image, name, price, discount, appointment-time and total-price views
 * by id and writes them into the activity's fields. Clicks on the discount, appointment-time and
 * submit views all go to the activity's single onClick, which has to tell them apart by view id.
 * The constructor must run after the activity's content view is set, and unbind may run only once
 * per binding.
 */
package com.welvozo.car98.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.welvozo.car98.R;

/**
 * Binds AppointmentOrderActivity's views and sends clicks on discount, appointment time and the
 * submit view to its onClick. unbind undoes both.
 */
public class AppointmentOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private AppointmentOrderActivity target;

  /**
   * Kept as a plain View only so unbind can detach the click listener it installed.
   */
  private View tvDiscountView;

  private View tvAppointTimeView;

  /**
   * The submit view has no field on the activity, so this reference is the only handle unbind has
   * to clear its listener.
   */
  private View tvCommitView;

  @UiThread
  public AppointmentOrderActivity_ViewBinding(AppointmentOrderActivity target) {
    // Searches the whole window's decor view, so the activity's content must already be set or
    // every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentOrderActivity_ViewBinding(final AppointmentOrderActivity target, View source) {
    this.target = target;

    View view;
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", QMUIRadiusImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_discount, "field 'tv_discount' and method 'onClick'");
    target.tv_discount = Utils.castView(view, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    tvDiscountView = view;
    // ButterKnife's debouncing listener ignores further clicks until its reset, posted to the main
    // thread, has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appoin_time, "field 'tvAppointTime' and method 'onClick'");
    target.tvAppointTime = Utils.castView(view, R.id.tv_appoin_time, "field 'tvAppointTime'", TextView.class);
    tvAppointTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // Only the method is named in the error text because this view is bound to a handler and not
    // to a field.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    tvCommitView = view;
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
    AppointmentOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tv_name = null;
    target.tvPrice = null;
    target.tv_discount = null;
    target.tvAppointTime = null;
    target.tvTotalPrice = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into the released activity.
    tvDiscountView.setOnClickListener(null);
    tvDiscountView = null;
    tvAppointTimeView.setOnClickListener(null);
    tvAppointTimeView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
