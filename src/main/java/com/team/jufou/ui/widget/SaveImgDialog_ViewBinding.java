/*
 * Connects a SaveImgDialog to its views. The constructor requires code, forward, save, cancel and
 * collection to exist and stores code as the dialog's field. It routes clicks on all five to
 * target.onViewClicked through debouncing listeners, keeping each view in a field so the listener
 * can be removed later. The one-argument constructor binds against the dialog window's decor view.
 * unbind() clears the code field and all five listeners; a second call throws
 * IllegalStateException.
 */
package com.team.jufou.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class SaveImgDialog_ViewBinding implements Unbinder {
  private SaveImgDialog target;

  /**
   * Holds the code view; the next four fields hold forward, save, cancel and collection in that
   * order, each kept only so unbind() can detach its listener.
   */
  private View view7f0800ea;

  private View view7f08016b;

  private View view7f080364;

  private View view7f0800ca;

  private View view7f0800f3;

  public SaveImgDialog_ViewBinding(SaveImgDialog target) {
    // Delegates with the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public SaveImgDialog_ViewBinding(final SaveImgDialog target, View source) {
    this.target = target;

    View view;
    // Only code is both a field and a click source; the other four views are looked up just to
    // attach listeners.
    view = Utils.findRequiredView(source, R.id.code, "field 'code' and method 'onViewClicked'");
    target.code = Utils.castView(view, R.id.code, "field 'code'", TextView.class);
    view7f0800ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forward, "method 'onViewClicked'");
    view7f08016b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    view7f080364 = view;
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
    view = Utils.findRequiredView(source, R.id.collection, "method 'onViewClicked'");
    view7f0800f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SaveImgDialog target = this.target;
    // Nulling target marks the binding as cleared, so a later unbind() fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.code = null;

    view7f0800ea.setOnClickListener(null);
    view7f0800ea = null;
    view7f08016b.setOnClickListener(null);
    view7f08016b = null;
    view7f080364.setOnClickListener(null);
    view7f080364 = null;
    view7f0800ca.setOnClickListener(null);
    view7f0800ca = null;
    view7f0800f3.setOnClickListener(null);
    view7f0800f3 = null;
  }
}
