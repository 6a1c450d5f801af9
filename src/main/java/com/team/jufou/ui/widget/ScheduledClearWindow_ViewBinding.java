/*
 * ButterKnife binding for ScheduledClearWindow. The constructor looks up the wheel field and
 * attaches click handlers to cancel and sure. Both handlers call target.onViewClicked with the
 * clicked view, so the target tells them apart by id. Required lookups throw if a view is missing
 * from source, and unbind reverses every assignment.
 */
package com.team.jufou.ui.widget;

import android.view.View;
import com.contrarywind.view.WheelView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class ScheduledClearWindow_ViewBinding implements Unbinder {
  private ScheduledClearWindow target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View cancelClick;

  private View sureClick;

  public ScheduledClearWindow_ViewBinding(final ScheduledClearWindow target, View source) {
    this.target = target;
    target.wheel = Utils.findRequiredViewAsType(source, R.id.wheel, "field 'wheel'", WheelView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    cancelClick = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    sureClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScheduledClearWindow target = this.target;
    // Unbinding works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field and listeners drops references between the views and the target.
    target.wheel = null;

    cancelClick.setOnClickListener(null);
    cancelClick = null;
    sureClick.setOnClickListener(null);
    sureClick = null;
  }
}
