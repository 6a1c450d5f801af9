/*
 * Connects CashActivity to its layout. The constructor looks up each view by id, stores it in the
 * activity's fields, and hooks the bank row, the all-balance view and the submit view to
 * onViewClicked. unbind undoes this once, clearing the fields and the listeners.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;
import com.team.jufou.ui.widget.StateButton;

public class CashActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private CashActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View cashView;

  private View layBankView;

  private View allView;

  public CashActivity_ViewBinding(CashActivity target) {
    // Without a given root, views are searched in the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CashActivity_ViewBinding(final CashActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is missing or the
    // view has another type.
    target.layTopTip = Utils.findRequiredViewAsType(source, R.id.lay_top_tip, "field 'layTopTip'", LinearLayout.class);
    target.topTip = Utils.findRequiredViewAsType(source, R.id.top_tip, "field 'topTip'", TextView.class);
    target.bank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bank'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.bottomTip = Utils.findRequiredViewAsType(source, R.id.bottom_tip, "field 'bottomTip'", TextView.class);
    // The submit view is both a field and a click target, so it is fetched once as a View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.cash, "field 'cash' and method 'onViewClicked'");
    target.cash = Utils.castView(view, R.id.cash, "field 'cash'", StateButton.class);
    cashView = view;
    // Debounced listener: a second tap that arrives before the first is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bankLogo = Utils.findRequiredViewAsType(source, R.id.bank_logo, "field 'bankLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_bank, "method 'onViewClicked'");
    layBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all, "method 'onViewClicked'");
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CashActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layTopTip = null;
    target.topTip = null;
    target.bank = null;
    target.total = null;
    target.amount = null;
    target.tip = null;
    target.bottomTip = null;
    target.cash = null;
    target.bankLogo = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    cashView.setOnClickListener(null);
    cashView = null;
    layBankView.setOnClickListener(null);
    layBankView = null;
    allView.setOnClickListener(null);
    allView = null;
  }
}
