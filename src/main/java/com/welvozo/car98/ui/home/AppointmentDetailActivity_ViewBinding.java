/*
 * Connects AppointmentDetailActivity's bound view fields and its onClick handler to the views
 * found by id under a source view, and undoes that in unbind. The one-argument constructor uses
 * the activity window's decor view as the source. Each lookup is required, so Butter Knife's Utils
 * throws if an id is missing or has the wrong type. The three clickable views are kept in fields
 * so unbind can detach their listeners, and all three send clicks to target.onClick.
 */
package com.welvozo.car98.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.stx.xhb.xbanner.XBanner;
import com.welvozo.car98.R;

public class AppointmentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; while null, a second unbind is refused.
   */
  private AppointmentDetailActivity target;

  private View finishView;

  private View navigateView;

  private View phoneView;

  @UiThread
  public AppointmentDetailActivity_ViewBinding(AppointmentDetailActivity target) {
    // Searching the decor view covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentDetailActivity_ViewBinding(final AppointmentDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.rv_evaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rv_evaluate'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.llRatings = Utils.findRequiredViewAsType(source, R.id.llRatings, "field 'llRatings'", LinearLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.layout_sale = Utils.findRequiredView(source, R.id.layout_sale, "field 'layout_sale'");
    target.tv_ratingTip = Utils.findRequiredViewAsType(source, R.id.tv_ratingTip, "field 'tv_ratingTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    finishView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, then calls
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_navigate, "method 'onClick'");
    navigateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_phone, "method 'onClick'");
    phoneView = view;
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
    AppointmentDetailActivity target = this.target;
    // Unbinding twice throws; target is nulled before the fields so the check catches the second
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to these views.
    target.tab = null;
    target.rv_evaluate = null;
    target.banner = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvDistance = null;
    target.llRatings = null;
    target.tvLocation = null;
    target.layout_sale = null;
    target.tv_ratingTip = null;

    // Listeners are removed so the views no longer refer to the activity through the click
    // handlers.
    finishView.setOnClickListener(null);
    finishView = null;
    navigateView.setOnClickListener(null);
    navigateView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}
