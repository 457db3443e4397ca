/*
 * Connects a SettingActivity to its layout with ButterKnife. The constructor looks up the
 * pay-password text view and two binding-status text views and stores them in the activity's
 * fields. It also attaches a debounced click listener to eight rows, and every one of them
 * forwards to the activity's single onClick(View). The clicked views are kept in fields so that
 * unbind can later detach their listeners, and unbind may run only once per binding.
 */
package com.welvozo.car98.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvozo.car98.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. It is set in the constructor and cleared first thing in
   * unbind, which is how a repeated unbind is detected.
   */
  private SettingActivity target;

  /**
   * Each of these eight fields holds a clicked view only so that unbind can remove its listener.
   * Of these views, only tv_payPwd is also stored on the activity.
   */
  private View payPwdView;

  private View logoutView;

  private View wxView;

  private View aliView;

  private View privacyView;

  private View groupChatView;

  private View aboutView;

  private View updateVersionView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set, or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, if the id is
    // absent. castView then checks that the view is a TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.tv_payPwd, "field 'tv_payPwd' and method 'onClick'");
    target.tv_payPwd = Utils.castView(view, R.id.tv_payPwd, "field 'tv_payPwd'", TextView.class);
    payPwdView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Passing v lets the shared onClick tell
    // which row was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two binding-status labels are bound only as fields and get no click listener.
    target.tv_isBindAliText = Utils.findRequiredViewAsType(source, R.id.tv_isBindAliText, "field 'tv_isBindAliText'", TextView.class);
    target.tv_isBindWxText = Utils.findRequiredViewAsType(source, R.id.tv_isBindWxText, "field 'tv_isBindWxText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onClick'");
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ali, "method 'onClick'");
    aliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy, "method 'onClick'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_groupChat, "method 'onClick'");
    groupChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_updateVersion, "method 'onClick'");
    updateVersionView = view;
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
    SettingActivity target = this.target;
    // A second call finds target already null and fails here, before it can touch cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_payPwd = null;
    target.tv_isBindAliText = null;
    target.tv_isBindWxText = null;

    // Nulling each listener drops the reference to the activity held by the anonymous listener
    // classes.
    payPwdView.setOnClickListener(null);
    payPwdView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    aliView.setOnClickListener(null);
    aliView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    groupChatView.setOnClickListener(null);
    groupChatView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    updateVersionView.setOnClickListener(null);
    updateVersionView = null;
  }
}
