/*
 * Binds an AuditRefundDialog to its layout. edit_content and num become the dialog's editContent
 * and num fields, and both cancel and sure call onViewClicked(View), which switches on the clicked
 * view's id. The two click views are kept so unbind() can remove their listeners.
 */
package com.team.jufou.ui.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class AuditRefundDialog_ViewBinding implements Unbinder {
  private AuditRefundDialog target;

  private View view7f0800ca;

  private View view7f0803d4;

  public AuditRefundDialog_ViewBinding(AuditRefundDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuditRefundDialog_ViewBinding(final AuditRefundDialog target, View source) {
    this.target = target;

    View view;
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view7f0800ca = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    view7f0803d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Fields are nulled and listeners removed so the dialog's views are no longer held here.
    // Calling unbind again throws.
    AuditRefundDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContent = null;
    target.num = null;

    view7f0800ca.setOnClickListener(null);
    view7f0800ca = null;
    view7f0803d4.setOnClickListener(null);
    view7f0803d4 = null;
  }
}
