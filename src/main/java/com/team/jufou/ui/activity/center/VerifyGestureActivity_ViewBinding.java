/*
 * Connects VerifyGestureActivity's tip, lock, indicator and back views to their layout ids and
 * routes clicks on back and pay_pwd to onViewClicked. Both click listeners are remembered so
 * unbind can detach them and clear the field references. A missing id makes the constructor fail.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ihsg.patternlocker.PatternIndicatorView;
import com.github.ihsg.patternlocker.PatternLockerView;
import com.team.jufou.R;

public class VerifyGestureActivity_ViewBinding implements Unbinder {
  private VerifyGestureActivity target;

  private View view2131230892;

  private View view2131231479;

  public VerifyGestureActivity_ViewBinding(VerifyGestureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyGestureActivity_ViewBinding(final VerifyGestureActivity target, View source) {
    this.target = target;

    View view;
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.lockView = Utils.findRequiredViewAsType(source, R.id.lock_view, "field 'lockView'", PatternLockerView.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", PatternIndicatorView.class);
    // back is both a field and a click target, so it is found once as a plain View and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230892 = view;
    // Each listener ignores rapid repeat clicks before calling onViewClicked with the clicked
    // view, whose id selects the case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_pwd, "method 'onViewClicked'");
    view2131231479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyGestureActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tip = null;
    target.lockView = null;
    target.indicatorView = null;
    target.back = null;

    view2131230892.setOnClickListener(null);
    view2131230892 = null;
    view2131231479.setOnClickListener(null);
    view2131231479 = null;
  }
}
