/*
 * Binds GroupRedManageActivity. The constructors store the red list view in the activity and
 * attach a debounced click on the add view that calls onViewClicked. unbind clears the field and
 * the listener, and may run only once.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class GroupRedManageActivity_ViewBinding implements Unbinder {
  private GroupRedManageActivity target;

  private View addView;

  public GroupRedManageActivity_ViewBinding(GroupRedManageActivity target) {
    // Looks views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GroupRedManageActivity_ViewBinding(final GroupRedManageActivity target, View source) {
    this.target = target;

    View view;
    target.redList = Utils.findRequiredViewAsType(source, R.id.red_list, "field 'redList'", RecyclerView.class);
    // The add view is held only here, so that its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GroupRedManageActivity target = this.target;
    // Throws when unbind is called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.redList = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}
