/*
 * ButterKnife binding for SelectCouponsActivity that sets only recyclerView from the given root.
 * With no click targets it keeps no extra views, and unbind just clears the field once.
 */
package com.welvozo.car98.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvozo.car98.R;

public class SelectCouponsActivity_ViewBinding implements Unbinder {
  private SelectCouponsActivity target;

  @UiThread
  public SelectCouponsActivity_ViewBinding(SelectCouponsActivity target) {
    // With only the activity given, the window's decor view is the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCouponsActivity_ViewBinding(SelectCouponsActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCouponsActivity target = this.target;
    // A second unbind fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
