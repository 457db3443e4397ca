/*
 * Binds an invite-code activity's views. The constructor looks up four required views and stores
 * them in the activity's fields. It then attaches debounced click listeners to three buttons, and
 * all three forward to the activity's single onClick(View). unbind reverses this by nulling the
 * activity fields and detaching the listeners, and it may run only once.
 */
package com.welvozo.car98.ui.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.welvozo.car98.R;

public class MyInviteCodeActivity_ViewBinding implements Unbinder {
  private MyInviteCodeActivity target;

  /**
   * The button views are kept here, not on the activity, so that unbind can remove their
   * listeners.
   */
  private View weChatFriendView;

  private View weChatMomentsView;

  private View saveView;

  @UiThread
  public MyInviteCodeActivity_ViewBinding(MyInviteCodeActivity target) {
    // Searches the whole window's decor view, so the activity's content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInviteCodeActivity_ViewBinding(final MyInviteCodeActivity target, View source) {
    this.target = target;

    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", QMUIRadiusImageView.class);
    target.shareLayout = Utils.findRequiredView(source, R.id.ll_share, "field 'shareLayout'");
    // All three buttons share one handler and pass the clicked view, so the activity must tell
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_weChatFriend, "method 'onClick'");
    weChatFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weChatMoments, "method 'onClick'");
    weChatMomentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    saveView = view;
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
    MyInviteCodeActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivQrcode = null;
    target.ivHead = null;
    target.shareLayout = null;

    weChatFriendView.setOnClickListener(null);
    weChatFriendView = null;
    weChatMomentsView.setOnClickListener(null);
    weChatMomentsView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
