/*
 * Connects LockActivity to its layout: it looks up tip and fingerprint by id into the activity's
 * fields and sends clicks on fingerprint and pay_pwd to onViewClicked, which unbind later removes.
 */
package com.team.jufou.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class LockActivity_ViewBinding implements Unbinder {
  private LockActivity target;

  private View fingerprintView;

  private View payPwdView;

  public LockActivity_ViewBinding(LockActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LockActivity_ViewBinding(final LockActivity target, View source) {
    this.target = target;

    View view;
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fingerprint, "field 'fingerprint' and method 'onViewClicked'");
    target.fingerprint = Utils.castView(view, R.id.fingerprint, "field 'fingerprint'", TextView.class);
    fingerprintView = view;
    // The debouncing listener ignores further clicks until the one being handled has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_pwd, "method 'onViewClicked'");
    payPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LockActivity target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tip = null;
    target.fingerprint = null;

    fingerprintView.setOnClickListener(null);
    fingerprintView = null;
    payPwdView.setOnClickListener(null);
    payPwdView = null;
  }
}

