/*
 * Looks up AboutActivity's views in a root view, fills its version, phone and layCustomer fields,
 * and routes clicks on the four rows to onViewClicked. Each clickable view is kept in a field so
 * unbind can detach its listener. Construct it after the content view is set, and call unbind
 * once.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View layCustomerClick;

  private View privacyClick;

  private View agreementClick;

  private View updateClick;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches the window's decor view, so setContentView must already have run or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    View view;
    // lay_customer is both a bound field and a click target, so one lookup serves both, and
    // castView checks that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.lay_customer, "field 'layCustomer' and method 'onViewClicked'");
    target.layCustomer = Utils.castView(view, R.id.lay_customer, "field 'layCustomer'", RelativeLayout.class);
    layCustomerClick = view;
    // The debouncing listener drops a click that follows another too closely. This stops a fast
    // double tap from starting the update service or a call twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_privacy, "method 'onViewClicked'");
    privacyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_agreement, "method 'onViewClicked'");
    agreementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_update, "method 'onViewClicked'");
    updateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.version = null;
    target.phone = null;
    target.layCustomer = null;

    // Listeners are removed so the views stop holding a reference to the activity through the
    // anonymous listeners.
    layCustomerClick.setOnClickListener(null);
    layCustomerClick = null;
    privacyClick.setOnClickListener(null);
    privacyClick = null;
    agreementClick.setOnClickListener(null);
    agreementClick = null;
    updateClick.setOnClickListener(null);
    updateClick = null;
  }
}
