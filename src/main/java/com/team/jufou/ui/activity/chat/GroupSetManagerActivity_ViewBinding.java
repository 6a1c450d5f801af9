/*
 * Binds GroupSetManagerActivity. The constructors store the manager list view and route debounced
 * clicks on the add and permission views to the same onViewClicked, passing the clicked view so
 * the activity can switch on its ID. unbind clears the field and both listeners, and throws if it
 * is called twice.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class GroupSetManagerActivity_ViewBinding implements Unbinder {
  private GroupSetManagerActivity target;

  private View addView;

  private View permissionView;

  public GroupSetManagerActivity_ViewBinding(GroupSetManagerActivity target) {
    // The decor view is the default lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public GroupSetManagerActivity_ViewBinding(final GroupSetManagerActivity target, View source) {
    this.target = target;

    View view;
    target.managerList = Utils.findRequiredViewAsType(source, R.id.manager_list, "field 'managerList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along so the shared handler can tell add from permission.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.permission, "method 'onViewClicked'");
    permissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupSetManagerActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.managerList = null;

    addView.setOnClickListener(null);
    addView = null;
    // Both listeners are detached, since each view was kept only in this binding.
    permissionView.setOnClickListener(null);
    permissionView = null;
  }
}
