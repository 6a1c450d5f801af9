/*
 * Wires the six rows of SettingActivity's layout to its onViewClicked; it assigns no fields on the
 * activity. Each row is found as a required view, stored here and given a debouncing listener.
 * unbind removes all six listeners once and throws on a repeat call.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; used to reject a second unbind.
   */
  private SettingActivity target;

  /**
   * These six references exist only so unbind can find the views again to detach their listeners.
   */
  private View noticeView;
  private View privacyView;
  private View blacklistView;
  private View cacheView;
  private View aboutView;
  private View loginOutView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binds against the decor view, so the ids may sit anywhere in the window but must be present.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if lay_notice is missing and names the method in the message, so a layout without
    // this row fails at bind time.
    view = Utils.findRequiredView(source, R.id.lay_notice, "method 'onViewClicked'");
    noticeView = view;
    // All six listeners call the same method, and SettingActivity branches on the view id; a
    // second tap delivered while the first is still pending is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_privacy, "method 'onViewClicked'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_blacklist, "method 'onViewClicked'");
    blacklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_cache, "method 'onViewClicked'");
    cacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_about, "method 'onViewClicked'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out, "method 'onViewClicked'");
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of calling setOnClickListener on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listeners breaks the link from each view to the activity held as the
    // listener's captured target.
    noticeView.setOnClickListener(null);
    noticeView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    blacklistView.setOnClickListener(null);
    blacklistView = null;
    cacheView.setOnClickListener(null);
    cacheView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
  }
}
