/*
 * Finds the phone and code inputs and the send button for PhoneSettingActivity, and routes taps on
 * send_code and sure to its onViewClicked. unbind() nulls the three fields and removes both
 * listeners, and it throws if it is called twice.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class PhoneSettingActivity_ViewBinding implements Unbinder {
  private PhoneSettingActivity target;

  private View view7f080383;

  private View view7f0803d4;

  public PhoneSettingActivity_ViewBinding(PhoneSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneSettingActivity_ViewBinding(final PhoneSettingActivity target, View source) {
    this.target = target;

    View view;
    // Both inputs must exist as EditText under source, or construction throws with the quoted
    // field name.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // send_code is both a field and a click target, so it is looked up once, cast for the field
    // and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    view7f080383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // sure has no field on the activity and is bound only for its click, so the description names
    // just the method.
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
    PhoneSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the field references so the activity no longer holds views after unbinding.
    target.phone = null;
    target.code = null;
    target.sendCode = null;

    // Removing the listeners drops the activity reference that each anonymous listener captured.
    view7f080383.setOnClickListener(null);
    view7f080383 = null;
    view7f0803d4.setOnClickListener(null);
    view7f0803d4 = null;
  }
}
