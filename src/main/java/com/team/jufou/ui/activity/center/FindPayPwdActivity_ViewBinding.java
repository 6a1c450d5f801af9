/*
 * Connects FindPayPwdActivity's annotated fields to views in its layout and sends clicks on
 * pwd_hide, send_code and sure to onViewClicked; unbind undoes both. The one-argument constructor
 * searches the activity's decor view. Each lookup is required, so a missing id or wrong view type
 * fails at bind time with the quoted field text in the message.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class FindPayPwdActivity_ViewBinding implements Unbinder {
  private FindPayPwdActivity target;

  /**
   * The three click sources are kept so unbind can detach their listeners.
   */
  private View pwdHideView;

  private View sendCodeView;

  private View sureView;

  public FindPayPwdActivity_ViewBinding(FindPayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindPayPwdActivity_ViewBinding(final FindPayPwdActivity target, View source) {
    this.target = target;

    View view;
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pwd_hide, "field 'pwdHide' and method 'onViewClicked'");
    target.pwdHide = Utils.castView(view, R.id.pwd_hide, "field 'pwdHide'", ImageView.class);
    pwdHideView = view;
    // DebouncingOnClickListener ignores a repeat click arriving before the previous one has been
    // released, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // sure has no field in the activity, so only its click listener is attached.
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
    FindPayPwdActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of releasing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.phone = null;
    target.code = null;
    target.pwd = null;
    target.pwdHide = null;
    target.sendCode = null;

    pwdHideView.setOnClickListener(null);
    pwdHideView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
