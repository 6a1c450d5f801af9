/*
 * Hooks the wechat, mine and cancel views of the share popup to SharePopWindow.onViewClicked
 * through debouncing listeners. No fields are filled, because the popup declares none. unbind
 * detaches the three listeners and rejects a second call.
 */
package com.team.jufou.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class SharePopWindow_ViewBinding implements Unbinder {
  private SharePopWindow target;

  private View view7f080468;

  private View view7f0802ac;

  private View view7f0800ca;

  /**
   * Only this two-argument form exists, so binding needs the popup's inflated content view.
   */
  public SharePopWindow_ViewBinding(SharePopWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.wechat, "method 'onViewClicked'");
    view7f080468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine, "method 'onViewClicked'");
    view7f0802ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view7f0800ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared first, so a repeat call throws before touching the listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f080468.setOnClickListener(null);
    view7f080468 = null;
    view7f0802ac.setOnClickListener(null);
    view7f0802ac = null;
    view7f0800ca.setOnClickListener(null);
    view7f0800ca = null;
  }
}
