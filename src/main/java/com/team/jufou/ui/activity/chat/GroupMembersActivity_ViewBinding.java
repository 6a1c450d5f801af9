/*
 * Binds GroupMembersActivity. The constructors fill its toolbarTitle and userList fields from
 * views found by ID, and route debounced clicks on the search view to onViewClicked. unbind, which
 * may run only once, clears those fields and removes the click listener.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class GroupMembersActivity_ViewBinding implements Unbinder {
  private GroupMembersActivity target;

  private View searchClick;

  public GroupMembersActivity_ViewBinding(GroupMembersActivity target) {
    // When no root is given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GroupMembersActivity_ViewBinding(final GroupMembersActivity target, View source) {
    this.target = target;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.userList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userList'", RecyclerView.class);
    View view;
    // The search view is kept only in searchClick, so that its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    searchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GroupMembersActivity target = this.target;
    // Throws when the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.userList = null;

    // Detaches the click so it no longer calls the released activity.
    searchClick.setOnClickListener(null);
    searchClick = null;
  }
}
