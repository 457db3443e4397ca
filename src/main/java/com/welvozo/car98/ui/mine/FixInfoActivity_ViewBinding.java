/*
 * Connects FixInfoActivity's title and edit field to views found by id, and routes clicks on back
 * and confirm to the activity's onViewClicked. The one-argument constructor searches the window's
 * decor view. Each required lookup fails if its id is missing or the view has the wrong type.
 * unbind clears the fields, removes both listeners, and throws if called again after the target
 * has already been cleared.
 */
package com.welvozo.car98.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvozo.car98.R;

public class FixInfoActivity_ViewBinding implements Unbinder {
  private FixInfoActivity target;

  private View backView;

  private View confirmView;

  @UiThread
  public FixInfoActivity_ViewBinding(FixInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FixInfoActivity_ViewBinding(final FixInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.et_text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // Both ids share onViewClicked, which switches on the clicked view's id; the debouncing
    // listener stands between the tap and that call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FixInfoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first is what makes any later unbind call throw.
    this.target = null;

    target.tvTitle = null;
    target.et_text = null;

    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
