/*
 * Binds VideoTaskActivity's player and countdown button to their layout views, with the decor view
 * as the default root, and clears both fields in unbind. A second unbind throws
 * IllegalStateException because the first call nulls target.
 */
package com.welvozo.car98.ui.vip;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvozo.car98.R;
import com.welvozo.car98.common.custom.jzvd.MyJzvdStd;

public class VideoTaskActivity_ViewBinding implements Unbinder {
  private VideoTaskActivity target;

  @UiThread
  public VideoTaskActivity_ViewBinding(VideoTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoTaskActivity_ViewBinding(VideoTaskActivity target, View source) {
    this.target = target;

    target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.jzvdStd, "field 'jzvdStd'", MyJzvdStd.class);
    target.btn_time = Utils.findRequiredViewAsType(source, R.id.btn_time, "field 'btn_time'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzvdStd = null;
    target.btn_time = null;
  }
}
