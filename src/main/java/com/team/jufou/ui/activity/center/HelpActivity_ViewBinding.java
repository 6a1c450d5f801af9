/*
 * Binds helpList to the RecyclerView with id help_list, searching the decor view when given only
 * the activity; a missing or wrongly typed view fails at bind time. unbind clears the field, and a
 * second call throws IllegalStateException.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    target.helpList = Utils.findRequiredViewAsType(source, R.id.help_list, "field 'helpList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpList = null;
  }
}
