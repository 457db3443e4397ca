/*
 * Looks up HomeFragment's refresh layout, list and city label by id and sends clicks on the city
 * label and search view to its onClick. Unlike the activity bindings, the only constructor takes
 * the fragment's root view, so binding happens once that view has been inflated. unbind clears the
 * fields and listeners and throws if called again.
 */
package com.welvozo.car98.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvozo.car98.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View tvCitiesView;

  private View searchView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cities, "field 'tv_cities' and method 'onClick'");
    target.tv_cities = Utils.castView(view, R.id.tv_cities, "field 'tv_cities'", TextView.class);
    tvCitiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The search view has no field on the fragment, so only the method appears in the error text.
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target first makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.recyclerView = null;
    target.tv_cities = null;

    // Listeners are detached so the retained views stop calling into the released fragment.
    tvCitiesView.setOnClickListener(null);
    tvCitiesView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
