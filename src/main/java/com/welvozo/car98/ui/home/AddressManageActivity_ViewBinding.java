/*
 * Connects AddressManageActivity's list and empty-text fields to its layout. It also wires the
 * return and add buttons to onViewClicked through debouncing listeners. unbind reverses both
 * steps.
 */
package com.welvozo.car98.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvozo.car98.R;

public class AddressManageActivity_ViewBinding implements Unbinder {
  private AddressManageActivity target;

  /**
   * Kept only so unbind can remove this button's listener; the activity has no field for it.
   */
  private View viewBtnAdd;

  private View viewBtnReturn;

  @UiThread
  public AddressManageActivity_ViewBinding(AddressManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManageActivity_ViewBinding(final AddressManageActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvNull = Utils.findRequiredViewAsType(source, R.id.mTvNull, "field 'mTvNull'", TextView.class);
    // This button is bound only to the click method, so it is looked up but never cast or assigned
    // to the activity.
    view = Utils.findRequiredView(source, R.id.btn_return, "method 'onViewClicked'");
    viewBtnReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManageActivity target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvNull = null;

    // Removing listeners drops the references from the buttons back to the activity.
    viewBtnReturn.setOnClickListener(null);
    viewBtnReturn = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
  }
}
