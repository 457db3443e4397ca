/*
 * Binds the car list's RecyclerView into MyCarsActivity and sends taps on the back and add icons
 * to its single onClick, which tells them apart by view id. Both clickable views are kept in
 * fields so that unbind can detach their listeners. unbind clears the activity reference first and
 * throws if called again.
 */
package com.welvozo.car98.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvozo.car98.R;

public class MyCarsActivity_ViewBinding implements Unbinder {
  private MyCarsActivity activity;

  private View backButton;

  private View addButton;

  @UiThread
  public MyCarsActivity_ViewBinding(MyCarsActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MyCarsActivity_ViewBinding(final MyCarsActivity activity, View source) {
    this.activity = activity;

    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The back and add views get no field on the activity; they are looked up only to carry the
    // shared onClick listener.
    View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    addButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCarsActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.recyclerView = null;

    // Removing each listener releases its reference to the activity. The view fields are still
    // needed here, so they are nulled only afterwards.
    backButton.setOnClickListener(null);
    backButton = null;
    addButton.setOnClickListener(null);
    addButton = null;
  }
}
