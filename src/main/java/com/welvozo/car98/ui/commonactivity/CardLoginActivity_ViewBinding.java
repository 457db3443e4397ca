/*
 * ButterKnife binding for CardLoginActivity. It puts the account and password EditTexts into the
 * activity's fields and sends back and login taps to onClick. The clicked views are kept so that
 * unbind can remove their listeners, null the fields and release the target; calling unbind twice
 * throws.
 */
package com.welvozo.car98.ui.commonactivity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvozo.car98.R;

public class CardLoginActivity_ViewBinding implements Unbinder {
  private CardLoginActivity target;

  private View viewIvBack;

  private View viewTvLogin;

  @UiThread
  public CardLoginActivity_ViewBinding(CardLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardLoginActivity_ViewBinding(final CardLoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type under these ids throws at bind time, so
    // common_activity_card_login must provide them.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    // Debounced so that a burst of taps on back or login reaches onClick once.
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
    CardLoginActivity target = this.target;
    // A null target marks bindings already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etPwd = null;

    // Listeners come off the views before the references are dropped, so those views stop pointing
    // at the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
  }
}
