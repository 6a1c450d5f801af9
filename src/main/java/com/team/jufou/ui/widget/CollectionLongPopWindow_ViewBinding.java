/*
 * Sends clicks on CollectionLongPopWindow's forward and delete views to its onViewClicked; it sets
 * no fields on the popup. unbind detaches both listeners and throws on a second call. That is why
 * the popup's dismiss sets its Unbinder to null after the first call.
 */
package com.team.jufou.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class CollectionLongPopWindow_ViewBinding implements Unbinder {
  private CollectionLongPopWindow target;

  private View forwardView;

  private View deleteView;

  public CollectionLongPopWindow_ViewBinding(final CollectionLongPopWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.forward, "method 'onViewClicked'");
    forwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // No local copy of target is kept here, since there are no popup fields to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    forwardView.setOnClickListener(null);
    forwardView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
