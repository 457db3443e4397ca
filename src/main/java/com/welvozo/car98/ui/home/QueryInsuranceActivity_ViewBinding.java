/*
 * ButterKnife binding for QueryInsuranceActivity. The constructor looks up the three EditText
 * fields and the submit button under a root view, stores the fields on the activity and sends
 * button clicks to onClick. unbind reverses this and may run only once.
 */
package com.welvozo.car98.ui.home;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvozo.car98.R;

public class QueryInsuranceActivity_ViewBinding implements Unbinder {
  private QueryInsuranceActivity target;

  private View viewBtnSubmit;

  @UiThread
  public QueryInsuranceActivity_ViewBinding(QueryInsuranceActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryInsuranceActivity_ViewBinding(final QueryInsuranceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not an EditText, and the
    // quoted text names the field in that error.
    target.etVinCode = Utils.findRequiredViewAsType(source, R.id.et_vin_code, "field 'etVinCode'", EditText.class);
    target.etEngineCode = Utils.findRequiredViewAsType(source, R.id.et_engine_code, "field 'etEngineCode'", EditText.class);
    target.etLicenseCode = Utils.findRequiredViewAsType(source, R.id.et_license_code, "field 'etLicenseCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
    // The debouncing listener drops a click that follows another too closely, so quick repeated
    // taps call onClick once.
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
    QueryInsuranceActivity target = this.target;
    // A second call fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etVinCode = null;
    target.etEngineCode = null;
    target.etLicenseCode = null;

    // The button reference is kept only so its listener, which captures the activity, can be
    // removed here.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
