/*
 * Connects NewsTaskActivity's view fields to the views of its layout and releases them again. The
 * two-argument constructor looks up each id under the given root and assigns it straight into the
 * activity's fields, and the one-argument form uses the window's decor view as that root. unbind
 * clears the same fields and may be called only once.
 */
package com.welvozo.car98.ui.vip;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvozo.car98.R;
import com.welvozo.car98.common.views.MyToolbar;

public class NewsTaskActivity_ViewBinding implements Unbinder {
  private NewsTaskActivity target;

  @UiThread
  public NewsTaskActivity_ViewBinding(NewsTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsTaskActivity_ViewBinding(NewsTaskActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent from the layout or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_content = null;
    target.progress = null;
    target.tvProgress = null;
    target.scroll = null;
  }
}
