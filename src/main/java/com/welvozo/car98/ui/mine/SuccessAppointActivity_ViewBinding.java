/*
 * Attaches SuccessAppointActivity's toolbar and description fields, plus a debounced listener on
 * btn_done that calls the activity's onClick. unbind reverses all of it once and throws
 * IllegalStateException on a repeat call.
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
import com.welvozo.car98.common.views.MyToolbar;

public class SuccessAppointActivity_ViewBinding implements Unbinder {
  private SuccessAppointActivity target;

  private View doneView;

  @UiThread
  public SuccessAppointActivity_ViewBinding(SuccessAppointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessAppointActivity_ViewBinding(final SuccessAppointActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks these ids or they hold a different view type, naming the field in
    // the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'onClick'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessAppointActivity target = this.target;
    // target is nulled just below, so a second call fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvDesc = null;

    doneView.setOnClickListener(null);
    doneView = null;
  }
}
