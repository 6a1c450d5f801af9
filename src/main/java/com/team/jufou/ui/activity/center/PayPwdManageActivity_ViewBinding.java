/*
 * Attaches click listeners for the two rows of PayPwdManageActivity, each forwarding to
 * onViewClicked, and detaches them in unbind(). No fields are set on the activity, so unbind()
 * only clears the listeners and the stored views.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class PayPwdManageActivity_ViewBinding implements Unbinder {
  private PayPwdManageActivity target;

  private View view7f080270;

  private View view7f080210;

  public PayPwdManageActivity_ViewBinding(PayPwdManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayPwdManageActivity_ViewBinding(final PayPwdManageActivity target, View source) {
    this.target = target;

    View view;
    // The description names only the method because the activity has no field for this view; it
    // appears in the error thrown when lay_update is missing.
    view = Utils.findRequiredView(source, R.id.lay_update, "method 'onViewClicked'");
    view7f080270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_find, "method 'onViewClicked'");
    view7f080210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayPwdManageActivity target = this.target;
    // A second call throws, because the stored views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener releases the captured activity reference held by the anonymous
    // listener.
    view7f080270.setOnClickListener(null);
    view7f080270 = null;
    view7f080210.setOnClickListener(null);
    view7f080210 = null;
  }
}
