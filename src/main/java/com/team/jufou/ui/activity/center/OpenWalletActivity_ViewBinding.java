/*
 * Connects OpenWalletActivity's annotated fields to views found under a given root and routes
 * clicks on the send-code and auth views to onViewClicked. The constructor looks up every view at
 * once. unbind reverses this by nulling the activity's fields and removing both click listeners,
 * and it may run only once.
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

public class OpenWalletActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes a second unbind call throw.
   */
  private OpenWalletActivity target;

  /**
   * Kept only so unbind can detach the listeners.
   */
  private View sendCode;
  private View authView;

  /**
   * Uses the window's decor view as the root, so any view in the activity's content can be found.
   */
  public OpenWalletActivity_ViewBinding(OpenWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenWalletActivity_ViewBinding(final OpenWalletActivity target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editCard = Utils.findRequiredViewAsType(source, R.id.edit_card, "field 'editCard'", EditText.class);
    target.layCard = Utils.findRequiredViewAsType(source, R.id.lay_card, "field 'layCard'", LinearLayout.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    sendCode = view;
    // The debouncing listener filters rapid repeat taps, which limits duplicate send requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The auth view has no field in the activity, so only its listener is wired.
    view = Utils.findRequiredView(source, R.id.auth, "method 'onViewClicked'");
    authView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OpenWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.editName = null;
    target.editCard = null;
    target.layCard = null;
    target.editPhone = null;
    target.tvPhone = null;
    target.editCode = null;
    target.sendCode = null;

    // Removing the listeners drops their hold on the activity captured as target.
    sendCode.setOnClickListener(null);
    sendCode = null;
    authView.setOnClickListener(null);
    authView = null;
  }
}
