/*
 * Wires the three views of GroupHelperActivity to its fields by id and clears them on unbind.
 * findRequiredViewAsType throws if a view is missing or has another type, so the layout must
 * already be set before construction.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class GroupHelperActivity_ViewBinding implements Unbinder {
  private GroupHelperActivity target;

  @UiThread
  public GroupHelperActivity_ViewBinding(GroupHelperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupHelperActivity_ViewBinding(GroupHelperActivity target, View source) {
    this.target = target;

    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.addList = Utils.findRequiredViewAsType(source, R.id.add_list, "field 'addList'", RecyclerView.class);
    target.allList = Utils.findRequiredViewAsType(source, R.id.all_list, "field 'allList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupHelperActivity target = this.target;
    // unbind may run only once: the first call nulls target, so any later call throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdd = null;
    target.addList = null;
    target.allList = null;
  }
}
