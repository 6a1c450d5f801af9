/*
 * Connects the popup's add_friend, group and sweep views to the single onViewClicked handler and
 * passes the clicked view so the handler can branch on its id. findRequiredView fails during
 * binding if any of these ids is missing from the inflated layout. unbind clears target first, so
 * a repeated call throws, then detaches and drops each listener.
 */
package com.team.jufou.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class MessageAddPopWindow_ViewBinding implements Unbinder {
  private MessageAddPopWindow target;

  private View addFriendView;

  private View groupView;

  private View sweepView;

  /**
   * There is only this two-argument form; the popup passes its inflated content view as source.
   */
  public MessageAddPopWindow_ViewBinding(final MessageAddPopWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_friend, "method 'onViewClicked'");
    addFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group, "method 'onViewClicked'");
    groupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sweep, "method 'onViewClicked'");
    sweepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener drops the captured popup reference held by the anonymous listener.
    addFriendView.setOnClickListener(null);
    addFriendView = null;
    groupView.setOnClickListener(null);
    groupView = null;
    sweepView.setOnClickListener(null);
    sweepView = null;
  }
}
