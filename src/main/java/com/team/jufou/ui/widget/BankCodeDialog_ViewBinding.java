/*
 * Binds a BankCodeDialog to a given root view. The six code boxes, the tip and the
 * CustomNumKeyView go into the dialog's fields, and the again and close buttons are routed to
 * onViewClicked(View). The again view is both a field and a click target, found once and cast to
 * TextView. unbind() nulls every field and removes both click listeners.
 */
package com.team.jufou.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class BankCodeDialog_ViewBinding implements Unbinder {
  private BankCodeDialog target;

  private View view7f080073;

  private View view7f0800e7;

  /**
   * Searches the dialog's decor view. The dialog itself binds through the two-argument form,
   * passing its inflated layout.
   */
  public BankCodeDialog_ViewBinding(BankCodeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankCodeDialog_ViewBinding(final BankCodeDialog target, View source) {
    this.target = target;

    View view;
    target.code1 = Utils.findRequiredViewAsType(source, R.id.code1, "field 'code1'", TextView.class);
    target.code2 = Utils.findRequiredViewAsType(source, R.id.code2, "field 'code2'", TextView.class);
    target.code3 = Utils.findRequiredViewAsType(source, R.id.code3, "field 'code3'", TextView.class);
    target.code4 = Utils.findRequiredViewAsType(source, R.id.code4, "field 'code4'", TextView.class);
    target.code5 = Utils.findRequiredViewAsType(source, R.id.code5, "field 'code5'", TextView.class);
    target.code6 = Utils.findRequiredViewAsType(source, R.id.code6, "field 'code6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.again, "field 'again' and method 'onViewClicked'");
    // castView throws if again is not a TextView, so a layout change there fails at bind time
    // rather than at first use.
    target.again = Utils.castView(view, R.id.again, "field 'again'", TextView.class);
    view7f080073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.keyView = Utils.findRequiredViewAsType(source, R.id.keyView, "field 'keyView'", CustomNumKeyView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    view7f0800e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BankCodeDialog target = this.target;
    // Unbinding twice throws. The dialog's onDestroy() unbinds once and then drops its Unbinder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.code1 = null;
    target.code2 = null;
    target.code3 = null;
    target.code4 = null;
    target.code5 = null;
    target.code6 = null;
    target.again = null;
    target.tip = null;
    target.keyView = null;

    view7f080073.setOnClickListener(null);
    view7f080073 = null;
    view7f0800e7.setOnClickListener(null);
    view7f0800e7 = null;
  }
}
