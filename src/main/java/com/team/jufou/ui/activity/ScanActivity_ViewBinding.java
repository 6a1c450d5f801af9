/*
 * Binds ScanActivity's tip label and routes debounced clicks on the album button to onViewClicked.
 * unbind may run once; it clears the label field and detaches the listener.
 */
package com.team.jufou.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  /**
   * Kept only so unbind can remove the album button's listener; the activity holds no field for
   * this view.
   */
  private View albumView;

  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.album, "method 'onViewClicked'");
    albumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tip = null;

    albumView.setOnClickListener(null);
    albumView = null;
  }
}

