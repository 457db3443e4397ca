/*
 * Binds CoinActivity's list, tab bar and balance text to their views and routes clicks on
 * tv_withdraw to CoinActivity.onClick. The click view is kept in withdrawView so unbind can detach
 * the listener; unbind also clears the three fields and may run only once.
 */
package com.welvozo.car98.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welvozo.car98.R;

public class CoinActivity_ViewBinding implements Unbinder {
  private CoinActivity target;

  private View withdrawView;

  @UiThread
  public CoinActivity_ViewBinding(CoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoinActivity_ViewBinding(final CoinActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // Looked up only to attach the click handler; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onClick'");
    withdrawView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // opens the withdraw screen once.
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
    CoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tab = null;
    target.tvBalance = null;

    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}
