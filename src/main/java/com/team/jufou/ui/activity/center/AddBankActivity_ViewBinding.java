/*
 * Looks up AddBankActivity's tip, name, input fields, card layout and send-code button in a root
 * view and assigns them to the activity's fields. Clicks on send_code, auth and bank are routed to
 * onViewClicked. Each click view is kept so unbind can remove its listener and clear every field.
 * Build it after the content view is set, and unbind exactly once.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class AddBankActivity_ViewBinding implements Unbinder {
  private AddBankActivity target;

  private View sendCodeClick;

  private View authClick;

  private View bankClick;

  public AddBankActivity_ViewBinding(AddBankActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be inflated or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AddBankActivity_ViewBinding(final AddBankActivity target, View source) {
    this.target = target;

    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editCard = Utils.findRequiredViewAsType(source, R.id.edit_card, "field 'editCard'", EditText.class);
    target.layCard = Utils.findRequiredViewAsType(source, R.id.lay_card, "field 'layCard'", LinearLayout.class);
    target.editBank = Utils.findRequiredViewAsType(source, R.id.edit_bank, "field 'editBank'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    View view;
    // send_code is both a field and a click target, so one lookup serves both, and castView checks
    // that it is a TextView.
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    sendCodeClick = view;
    // The debouncing listener ignores a click that follows another too closely. This keeps a quick
    // double tap from sending two code or bind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth, "method 'onViewClicked'");
    authClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank, "method 'onViewClicked'");
    bankClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBankActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps any later use of them after unbind from reaching detached views.
    target.tip = null;
    target.name = null;
    target.editName = null;
    target.editCard = null;
    target.layCard = null;
    target.editBank = null;
    target.editPhone = null;
    target.editCode = null;
    target.sendCode = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    sendCodeClick.setOnClickListener(null);
    sendCodeClick = null;
    authClick.setOnClickListener(null);
    authClick = null;
    bankClick.setOnClickListener(null);
    bankClick = null;
  }
}
