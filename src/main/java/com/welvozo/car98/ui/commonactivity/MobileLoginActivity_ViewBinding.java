/*
 * Connects MobileLoginActivity to its layout. It finds the two input fields, the checkbox and the
 * send-code and card-login text views and stores them in the activity, and it routes clicks on six
 * views to the single onClick method. Each clickable view is also kept in its own field so unbind
 * can detach its listener, including the three that have no activity field. unbind reverses both
 * steps and may be called only once.
 */
package com.welvozo.car98.ui.commonactivity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvozo.car98.R;

public class MobileLoginActivity_ViewBinding implements Unbinder {
  private MobileLoginActivity target;

  /**
   * Held only so unbind can remove the listener; the five view fields after it serve the same
   * purpose.
   */
  private View viewSendVCode;

  private View viewCardLogin;

  private View viewPwdLogin;

  private View viewLogin;

  private View viewPrivateLogin;

  private View viewPrivate;

  @UiThread
  public MobileLoginActivity_ViewBinding(MobileLoginActivity target) {
    // Searches from the window's decor view, so it must run after the content view is set; a
    // required view that is missing makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileLoginActivity_ViewBinding(final MobileLoginActivity target, View source) {
    this.target = target;

    View view;
    target.et_vCode = Utils.findRequiredViewAsType(source, R.id.et_vCode, "field 'et_vCode'", EditText.class);
    // One lookup serves both the field and the click listener, and the description names both so a
    // failure message shows which binding needed the view.
    view = Utils.findRequiredView(source, R.id.tv_send_vCode, "field 'tv_send_vCode' and method 'onClick'");
    target.tv_send_vCode = Utils.castView(view, R.id.tv_send_vCode, "field 'tv_send_vCode'", TextView.class);
    viewSendVCode = view;
    // The debouncing listener lets a rapid double tap reach onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view on, and onClick tells the six sources apart by its id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cardLogin, "field 'tv_cardLogin' and method 'onClick'");
    target.tv_cardLogin = Utils.castView(view, R.id.tv_cardLogin, "field 'tv_cardLogin'", TextView.class);
    viewCardLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    // tv_pwd_login has no activity field, so only its listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_pwd_login, "method 'onClick'");
    viewPwdLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.privateLogin, "method 'onClick'");
    viewPrivateLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivate, "method 'onClick'");
    viewPrivate = view;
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
    MobileLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_vCode = null;
    target.tv_send_vCode = null;
    target.tv_cardLogin = null;
    target.etPhone = null;
    target.cb = null;

    // Clearing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    viewSendVCode.setOnClickListener(null);
    viewSendVCode = null;
    viewCardLogin.setOnClickListener(null);
    viewCardLogin = null;
    viewPwdLogin.setOnClickListener(null);
    viewPwdLogin = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewPrivateLogin.setOnClickListener(null);
    viewPrivateLogin = null;
    viewPrivate.setOnClickListener(null);
    viewPrivate = null;
  }
}
