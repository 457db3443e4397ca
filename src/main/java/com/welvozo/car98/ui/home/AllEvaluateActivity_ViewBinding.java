/*
 * Looks up the refresh layout and RecyclerView that AllEvaluateActivity uses and assigns them to
 * its fields. unbind nulls them again. There are no click bindings.
 */
package com.welvozo.car98.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvozo.car98.R;

public class AllEvaluateActivity_ViewBinding implements Unbinder {
  private AllEvaluateActivity target;

  @UiThread
  public AllEvaluateActivity_ViewBinding(AllEvaluateActivity target) {
    // Uses the decor view, so the activity's layout must be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllEvaluateActivity_ViewBinding(AllEvaluateActivity target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllEvaluateActivity target = this.target;
    // Guards against a second unbind, which would otherwise silently repeat the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.mRecyclerView = null;
  }
}
