/*
 * Binds AddFriendActivity's views: the constructor finds the required views under a root view,
 * fills the search and clear fields, and sends clicks on clear, lay_sweep and lay_wechat to
 * onViewClicked. unbind clears those fields and listeners and may run only once; a second call
 * throws IllegalStateException.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class AddFriendActivity_ViewBinding implements Unbinder {
  private AddFriendActivity target;

  private View clearView;
  private View sweepView;
  private View wechatView;

  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    // Uses the window's decor view as root, so the content view must already be set, or the
    // required-view lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
    this.target = target;

    View view;
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    clearView = view;
    // Debouncing listeners drop rapid repeat taps, so a double tap does not start ScanActivity or
    // the share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_sweep, "method 'onViewClicked'");
    sweepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_wechat, "method 'onViewClicked'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddFriendActivity target = this.target;
    // target doubles as the "still bound" flag; it is nulled first so a repeated unbind fails
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.clear = null;

    clearView.setOnClickListener(null);
    clearView = null;
    sweepView.setOnClickListener(null);
    sweepView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
  }
}
