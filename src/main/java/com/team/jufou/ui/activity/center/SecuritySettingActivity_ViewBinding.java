/*
 * Binds SecuritySettingActivity's three status labels and its password-settings row to the layout,
 * and wires four row clicks to onViewClicked. The constructor finds each required widget, assigns
 * the labels to the activity, and keeps the clickable rows in its own fields. unbind clears both
 * sets once and throws if it is called again.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class SecuritySettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as cleared.
   */
  private SecuritySettingActivity target;

  /**
   * pwdView holds the lay_pwd row, not the pwd label; the four row views are kept only so unbind
   * can remove their listeners.
   */
  private View pwdView;
  private View payPwdView;
  private View unlockView;
  private View cancellationView;

  public SecuritySettingActivity_ViewBinding(SecuritySettingActivity target) {
    // Searches the whole window, so all bound ids must be in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SecuritySettingActivity_ViewBinding(final SecuritySettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a widget of the wrong type throws at bind time, with the quoted field name
    // in the message.
    target.layPwdSetting = Utils.findRequiredViewAsType(source, R.id.lay_pwd_setting, "field 'layPwdSetting'", LinearLayout.class);
    target.payPwd = Utils.findRequiredViewAsType(source, R.id.pay_pwd, "field 'payPwd'", TextView.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", TextView.class);
    target.unlock = Utils.findRequiredViewAsType(source, R.id.unlock, "field 'unlock'", TextView.class);
    // The rows are bound for clicks only; the activity reads the clicked id and dispatches on it.
    view = Utils.findRequiredView(source, R.id.lay_pwd, "method 'onViewClicked'");
    pwdView = view;
    // Debouncing drops a second click that arrives while another bound click is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_pay_pwd, "method 'onViewClicked'");
    payPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_unlock, "method 'onViewClicked'");
    unlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_cancellation, "method 'onViewClicked'");
    cancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SecuritySettingActivity target = this.target;
    // Fails loudly on a second call instead of calling methods on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layPwdSetting = null;
    target.payPwd = null;
    target.pwd = null;
    target.unlock = null;

    // The listeners are removed so the views no longer reference the activity through the captured
    // target.
    pwdView.setOnClickListener(null);
    pwdView = null;
    payPwdView.setOnClickListener(null);
    payPwdView = null;
    unlockView.setOnClickListener(null);
    unlockView = null;
    cancellationView.setOnClickListener(null);
    cancellationView = null;
  }
}
