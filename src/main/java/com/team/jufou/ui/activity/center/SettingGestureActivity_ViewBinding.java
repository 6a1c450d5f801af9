/*
 * Assigns SettingGestureActivity's tip label, pattern locker and indicator from the layout, wiring
 * no click handlers, and clears them once in unbind.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ihsg.patternlocker.PatternIndicatorView;
import com.github.ihsg.patternlocker.PatternLockerView;
import com.team.jufou.R;

public class SettingGestureActivity_ViewBinding implements Unbinder {
  private SettingGestureActivity target;

  public SettingGestureActivity_ViewBinding(SettingGestureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingGestureActivity_ViewBinding(SettingGestureActivity target, View source) {
    this.target = target;

    // Each required lookup throws at bind time if the id is missing or the widget has another
    // type, naming the field in the message.
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.lockView = Utils.findRequiredViewAsType(source, R.id.lock_view, "field 'lockView'", PatternLockerView.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", PatternIndicatorView.class);
  }

  @Override
  public void unbind() {
    SettingGestureActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tip = null;
    target.lockView = null;
    target.indicatorView = null;
  }
}
