/*
 * Looks up MyInviteActivity's reward text, invitee count text and list view under the given root
 * and stores them in the activity's fields, and unbind nulls them again. No click listeners are
 * attached, so unbind has only the fields and the activity reference to clear. It throws if called
 * a second time.
 */
package com.welvozo.car98.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvozo.car98.R;

public class MyInviteActivity_ViewBinding implements Unbinder {
  private MyInviteActivity activity;

  @UiThread
  public MyInviteActivity_ViewBinding(MyInviteActivity activity) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this constructor runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MyInviteActivity_ViewBinding(MyInviteActivity activity, View source) {
    this.activity = activity;

    activity.tvPrize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'tvPrize'", TextView.class);
    activity.tvPeopleNumber = Utils.findRequiredViewAsType(source, R.id.tv_peopleNumber, "field 'tvPeopleNumber'", TextView.class);
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInviteActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.tvPrize = null;
    activity.tvPeopleNumber = null;
    activity.recyclerView = null;
  }
}
