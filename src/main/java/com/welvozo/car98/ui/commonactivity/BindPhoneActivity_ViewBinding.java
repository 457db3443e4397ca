/*
 * ButterKnife binding for BindPhoneActivity. The constructor looks up the two inputs and the
 * send-code TextView into the activity's fields, and routes clicks on send-code, back and login to
 * its onClick. Each clicked view is kept so that unbind can detach its listener, clear the fields
 * and drop the target. unbind may run once; a second call throws.
 */
package com.welvozo.car98.ui.commonactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvozo.car98.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View viewTvSendVCode;

  private View viewIvBack;

  private View viewTvLogin;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired methods throw when a view or its expected type is missing, so these ids
    // must exist in common_activity_bind_phone.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVCode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'etVCode'", EditText.class);
    // One lookup serves both the field and the click listener; castView checks that the view is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_send_vcode, "field 'tvSendVCode' and method 'onClick'");
    target.tvSendVCode = Utils.castView(view, R.id.tv_send_vcode, "field 'tvSendVCode'", TextView.class);
    viewTvSendVCode = view;
    // DebouncingOnClickListener ignores repeated taps in quick succession, so a burst of taps on
    // send-code reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    viewTvLogin = view;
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
    BindPhoneActivity target = this.target;
    // A null target means unbind already ran, and this check rejects the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etVCode = null;
    target.tvSendVCode = null;

    // Listeners are removed before the references are cleared, so the views no longer hold the
    // activity.
    viewTvSendVCode.setOnClickListener(null);
    viewTvSendVCode = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
  }
}
