/*
 * Binds MyInfoActivity's avatar image and nickname text. Taps on the nickname, the avatar row and
 * the logout button all go to the single onViewClicked handler, which branches on view id. Only
 * the nickname view is both a field and a click target. The avatar row and the logout button are
 * held here only so that unbind can remove their listeners. unbind clears the activity reference
 * first and throws if it runs twice.
 */
package com.welvozo.car98.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvozo.car98.R;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity activity;

  private View nicknameView;

  private View avatarView;

  private View logoutButton;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity activity, View source) {
    this.activity = activity;

    activity.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    // Looked up once as a plain View and then cast into tv_nickname, so the field and the
    // clickable view are the same object.
    View view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname' and method 'onViewClicked'");
    activity.tv_nickname = Utils.castView(view, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // rl_head is the tap target for changing the avatar; it is separate from iv_head, which only
    // shows the image.
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onViewClicked'");
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_loginOut, "method 'onViewClicked'");
    logoutButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.iv_head = null;
    activity.tv_nickname = null;

    // Removing each listener drops its reference to the activity. The three view fields are still
    // read here, so each is nulled only after its listener is cleared.
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    logoutButton.setOnClickListener(null);
    logoutButton = null;
  }
}
