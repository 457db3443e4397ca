/*
 * Connects ExchangeCouponsActivity's recycler view and toolbar to views found by id. When no root
 * is given it uses the window's decor view, and each lookup fails if the id is missing or the view
 * has the wrong type. No click handlers are bound. unbind clears both fields and throws if it is
 * called a second time.
 */
package com.welvozo.car98.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvozo.car98.R;
import com.welvozo.car98.common.views.MyToolbar;

public class ExchangeCouponsActivity_ViewBinding implements Unbinder {
  private ExchangeCouponsActivity target;

  @UiThread
  public ExchangeCouponsActivity_ViewBinding(ExchangeCouponsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeCouponsActivity_ViewBinding(ExchangeCouponsActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeCouponsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
  }
}
