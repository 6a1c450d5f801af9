/*
 * Wires the sure button inside an AddSearchDialog's window to the dialog's onViewClicked() method,
 * and removes that wiring on unbind. The one-argument constructor searches the dialog's decor
 * view, so the content must already be set or the required lookup throws.
 */
package com.team.jufou.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class AddSearchDialog_ViewBinding implements Unbinder {
  private AddSearchDialog target;

  private View view7f0803d4;

  public AddSearchDialog_ViewBinding(AddSearchDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSearchDialog_ViewBinding(final AddSearchDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    view7f0803d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0803d4.setOnClickListener(null);
    view7f0803d4 = null;
  }
}
