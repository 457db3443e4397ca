/*
 * Binds MyAppointmentActivity's tab strip and list view from its layout and clears both in unbind,
 * which throws if called a second time.
 */
package com.welvozo.car98.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welvozo.car98.R;

public class MyAppointmentActivity_ViewBinding implements Unbinder {
  private MyAppointmentActivity activity;

  @UiThread
  public MyAppointmentActivity_ViewBinding(MyAppointmentActivity activity) {
    // Uses the window's decor view as the search root, so the lookups cover the whole activity
    // layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MyAppointmentActivity_ViewBinding(MyAppointmentActivity activity, View source) {
    this.activity = activity;

    // Each lookup throws if the id is missing or the view found has a different type.
    activity.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAppointmentActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.tab = null;
    activity.recyclerView = null;
  }
}
