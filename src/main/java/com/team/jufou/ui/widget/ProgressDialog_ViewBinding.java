/*
 * Binds ProgressDialog.content to the R.id.content view and clears it again in unbind; unbind may
 * run only once.
 */
package com.team.jufou.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class ProgressDialog_ViewBinding implements Unbinder {
  private ProgressDialog target;

  public ProgressDialog_ViewBinding(ProgressDialog target) {
    // Searches from the dialog's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProgressDialog_ViewBinding(ProgressDialog target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    ProgressDialog target = this.target;
    // target is cleared before the field, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}
