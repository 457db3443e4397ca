/*
 * ButterKnife binding for QueryViolationActivity. The constructor finds each required view under a
 * root, assigns the seven annotated fields, and hooks five click listeners that forward the
 * clicked view to onClick(View). A view that is both a field and a click target is looked up once
 * and then cast. A separate View reference is kept for each click target so that unbind can detach
 * its listener, and unbind may run only once.
 */
package com.welvozo.car98.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvozo.car98.R;

public class QueryViolationActivity_ViewBinding implements Unbinder {
  private QueryViolationActivity target;

  /**
   * There is one reference per clickable view; the activity fields alone would not cover
   * btn_submit, which has no field.
   */
  private View viewTvAddress;

  private View viewTvAddressAbbr;

  private View viewTvLetter;

  private View viewTvType;

  private View viewBtnSubmit;

  @UiThread
  public QueryViolationActivity_ViewBinding(QueryViolationActivity target) {
    // With only the activity given, the window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryViolationActivity_ViewBinding(final QueryViolationActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error for a missing id says which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    // castView throws at bind time if the found view is not a TextView, rather than failing later
    // where the field is used.
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    // The clicked view is passed through because onClick switches on its id. Debouncing drops a
    // click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_abbr, "field 'tvAddressAbbr' and method 'onClick'");
    target.tvAddressAbbr = Utils.castView(view, R.id.tv_address_abbr, "field 'tvAddressAbbr'", TextView.class);
    viewTvAddressAbbr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_letter, "field 'tvLetter' and method 'onClick'");
    target.tvLetter = Utils.castView(view, R.id.tv_letter, "field 'tvLetter'", TextView.class);
    viewTvLetter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The EditTexts have no click handler, so they are only found and type-checked, and no View is
    // kept for them.
    target.etLisenceCode = Utils.findRequiredViewAsType(source, R.id.et_lisence_code, "field 'etLisenceCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    viewTvType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etEngineCode = Utils.findRequiredViewAsType(source, R.id.et_engine_code, "field 'etEngineCode'", EditText.class);
    target.etIdentifyCode = Utils.findRequiredViewAsType(source, R.id.et_identify_code, "field 'etIdentifyCode'", EditText.class);
    // btn_submit has no field in the activity, so only its click hook is set.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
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
    QueryViolationActivity target = this.target;
    // A second unbind fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity keeps no view references after unbinding.
    target.tvAddress = null;
    target.tvAddressAbbr = null;
    target.tvLetter = null;
    target.etLisenceCode = null;
    target.tvType = null;
    target.etEngineCode = null;
    target.etIdentifyCode = null;

    // Removing each listener drops the anonymous class, which holds the activity as target.
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewTvAddressAbbr.setOnClickListener(null);
    viewTvAddressAbbr = null;
    viewTvLetter.setOnClickListener(null);
    viewTvLetter = null;
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
