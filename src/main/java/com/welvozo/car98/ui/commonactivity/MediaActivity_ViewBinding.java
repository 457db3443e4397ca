/*
 * Looks up the video player and two image views in the activity's window and writes them into
 * MediaActivity's fields, then nulls them again on unbind. The one-argument constructor searches
 * from the decor view, so the activity's content view must already be set.
 */
package com.welvozo.car98.ui.commonactivity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.Jzvd;

import com.welvozo.car98.R;

public class MediaActivity_ViewBinding implements Unbinder {
  private MediaActivity target;

  @UiThread
  public MediaActivity_ViewBinding(MediaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaActivity_ViewBinding(MediaActivity target, View source) {
    this.target = target;

    target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.jzvdStd, "field 'jzvdStd'", Jzvd.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaActivity target = this.target;
    // A second unbind call throws instead of passing quietly, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzvdStd = null;
    target.iv_img = null;
    target.iv_back = null;
  }
}
