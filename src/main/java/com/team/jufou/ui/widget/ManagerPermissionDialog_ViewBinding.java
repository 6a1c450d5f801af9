/*
 * Wires the dialog's sure button to its onViewClicked handler and removes that wiring on unbind.
 * The one-argument constructor searches the dialog window's decor view for the button. unbind
 * clears target first, so a second call throws.
 */
package com.team.jufou.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class ManagerPermissionDialog_ViewBinding implements Unbinder {
  private ManagerPermissionDialog target;

  private View sureView;

  public ManagerPermissionDialog_ViewBinding(ManagerPermissionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManagerPermissionDialog_ViewBinding(final ManagerPermissionDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener also drops the anonymous listener's captured reference to the dialog.
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
