/*
 * Binds SetPayPwdActivity's toolbar, input fields and send-code button, and routes both the
 * send-code and confirm clicks to its single onClick(View), which tells them apart by view id.
 * unbind clears the fields and both listeners, and throws if called a second time.
 */
package com.welvozo.car98.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvozo.car98.R;
import com.welvozo.car98.common.views.MyToolbar;

public class SetPayPwdActivity_ViewBinding implements Unbinder {
  private SetPayPwdActivity activity;

  /**
   * Both clickable views are kept so unbind can remove their listeners after the fields are
   * cleared.
   */
  private View sendVCodeView;

  private View confirmView;

  @UiThread
  public SetPayPwdActivity_ViewBinding(SetPayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPayPwdActivity_ViewBinding(final SetPayPwdActivity target, View source) {
    this.activity = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_vCode, "field 'tv_send_vCode' and method 'onClick'");
    target.tv_send_vCode = Utils.castView(view, R.id.tv_send_vCode, "field 'tv_send_vCode'", TextView.class);
    sendVCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through so the activity's switch on getId picks the right
        // branch.
        target.onClick(clicked);
      }
    });
    // Looked up for the click binding only; the activity has no field for this view, so
    // confirmView is its only reference here.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPayPwdActivity target = this.activity;
    // Calling unbind twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.toolbar = null;
    target.etPhone = null;
    target.etCode = null;
    target.etPassword = null;
    target.tv_send_vCode = null;

    sendVCodeView.setOnClickListener(null);
    sendVCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
