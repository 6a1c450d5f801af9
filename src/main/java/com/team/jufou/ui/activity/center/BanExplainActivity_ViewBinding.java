/*
 * Butter Knife binding for BanExplainActivity. It assigns the ten bound views from the given root
 * and attaches a debouncing click listener to each of the read, apply, cash and back views. All
 * four listeners call the same onViewClicked with the tapped view, and the activity dispatches on
 * its id. unbind nulls the activity's fields, then detaches each listener through the view
 * references kept here, and throws if the binding was already cleared.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class BanExplainActivity_ViewBinding implements Unbinder {
  private BanExplainActivity target;

  /**
   * The four view fields keep the clickable views, in the order read, apply, cash, back, so unbind
   * can still reach them after the activity's fields are nulled.
   */
  private View view7f0802ff;

  private View view7f080170;

  private View view7f080298;

  private View view7f0801d7;

  @UiThread
  public BanExplainActivity_ViewBinding(BanExplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BanExplainActivity_ViewBinding(final BanExplainActivity target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    // Each clickable view is found once and then cast, because it serves both as a field and as a
    // click source. The description string names the field and method in the error raised when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.read, "field 'read' and method 'onViewClicked'");
    target.read = Utils.castView(view, R.id.read, "field 'read'", TextView.class);
    view7f0802ff = view;
    // The listener passes the clicked view through, which lets one method serve all four buttons
    // by switching on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply, "field 'apply' and method 'onViewClicked'");
    target.apply = Utils.castView(view, R.id.apply, "field 'apply'", TextView.class);
    view7f080170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cash, "field 'cash' and method 'onViewClicked'");
    target.cash = Utils.castView(view, R.id.cash, "field 'cash'", TextView.class);
    view7f080298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0801d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BanExplainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a repeated unbind hits the guard above instead of
    // touching cleared views.
    this.target = null;

    target.header = null;
    target.nickname = null;
    target.account = null;
    target.time = null;
    target.reason = null;
    target.tip = null;
    target.read = null;
    target.apply = null;
    target.cash = null;
    target.back = null;

    // Listeners are removed through the views kept here, because the activity's fields were nulled
    // just above.
    view7f0802ff.setOnClickListener(null);
    view7f0802ff = null;
    view7f080170.setOnClickListener(null);
    view7f080170 = null;
    view7f080298.setOnClickListener(null);
    view7f080298 = null;
    view7f0801d7.setOnClickListener(null);
    view7f0801d7 = null;
  }
}
