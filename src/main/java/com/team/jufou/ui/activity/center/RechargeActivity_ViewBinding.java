/*
 * Binds RechargeActivity's amount grid, amount input, tip and pay-type text from the decor view.
 * It sends clicks on the pay-method row and the confirm button to onViewClicked, which switches on
 * the view id. Both clickable views are kept so unbind can detach their listeners after clearing
 * the four fields.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View layPayView;

  private View sureView;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.amountList = Utils.findRequiredViewAsType(source, R.id.amount_list, "field 'amountList'", RecyclerView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
    // The pay-method row and the confirm button have no activity fields, so only their listeners
    // are bound and the views are kept here.
    view = Utils.findRequiredView(source, R.id.lay_pay, "method 'onViewClicked'");
    layPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // unbind can run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amountList = null;
    target.amount = null;
    target.tip = null;
    target.payType = null;

    layPayView.setOnClickListener(null);
    layPayView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}

