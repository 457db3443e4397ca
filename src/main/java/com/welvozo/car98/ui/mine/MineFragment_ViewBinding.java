/*
 * Connects MineFragment to its inflated layout. The constructor looks up the five header views
 * into the fragment's fields and attaches a debouncing click listener to each of the thirteen
 * tappable views, and each listener forwards the clicked view to fragment.onClick. The tappable
 * views are kept in fields so that unbind can detach their listeners and clear the fragment's
 * fields. The layout must exist before construction, and unbind may run only once per instance; a
 * second call throws.
 */
package com.welvozo.car98.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.welvozo.car98.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Bound target. unbind sets it to null, and that null is how a repeated unbind is detected.
   */
  private MineFragment fragment;

  /**
   * Each View field holds one click target so that unbind can remove its listener. scanView is the
   * same view object as fragment.tv_scan.
   */
  private View scanView;

  private View settingView;

  private View myInfoView;

  private View coinView;

  private View integralView;

  private View appointmentView;

  private View carsView;

  private View orderView;

  private View couponsView;

  private View bankView;

  private View inviteCodeView;

  private View inviteView;

  private View inviteCodeSecondView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment fragment, View source) {
    this.fragment = fragment;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view has another
    // type. The description string names the field in that error.
    fragment.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", QMUIRadiusImageView.class);
    fragment.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    fragment.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    fragment.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tvIntegral, "field 'tvIntegral'", TextView.class);
    // tv_scan is both a field and a click target, so it is found once as a View, cast for the
    // field, and reused for the listener. The description string names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tv_scan' and method 'onClick'");
    fragment.tv_scan = Utils.castView(view, R.id.tv_scan, "field 'tv_scan'", TextView.class);
    scanView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not open the
    // same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passing the clicked view lets onClick switch on its id; every listener in this
        // constructor routes into that one method.
        fragment.onClick(clicked);
      }
    });
    // Views bound only for clicks are looked up with findRequiredView and are never stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.info, "method 'onClick'");
    myInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.coin, "method 'onClick'");
    coinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral, "method 'onClick'");
    integralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.appointment, "method 'onClick'");
    appointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cars, "method 'onClick'");
    carsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.orders, "method 'onClick'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupons, "method 'onClick'");
    couponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank, "method 'onClick'");
    bankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.inviteCode, "method 'onClick'");
    inviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite, "method 'onClick'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.openCode2, "method 'onClick'");
    inviteCodeSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads this.fragment and then clears it before anything else, so any later call sees null and
    // throws at the guard.
    MineFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Nulling the fragment's view fields drops its references to the released view hierarchy.
    fragment.ivHead = null;
    fragment.tvName = null;
    fragment.tvCoin = null;
    fragment.tvIntegral = null;
    fragment.tv_scan = null;

    // Removing each listener breaks the path from the views back to the fragment before the view
    // references are dropped.
    scanView.setOnClickListener(null);
    scanView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    myInfoView.setOnClickListener(null);
    myInfoView = null;
    coinView.setOnClickListener(null);
    coinView = null;
    integralView.setOnClickListener(null);
    integralView = null;
    appointmentView.setOnClickListener(null);
    appointmentView = null;
    carsView.setOnClickListener(null);
    carsView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    couponsView.setOnClickListener(null);
    couponsView = null;
    bankView.setOnClickListener(null);
    bankView = null;
    inviteCodeView.setOnClickListener(null);
    inviteCodeView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    inviteCodeSecondView.setOnClickListener(null);
    inviteCodeSecondView = null;
  }
}
