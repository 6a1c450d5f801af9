/*
 * Binds UnfinishedRedPacketActivity's list and refresh layout fields to views in its layout. No
 * click listeners are attached here, so unbind only clears those two fields, and a second unbind
 * throws IllegalStateException.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.team.jufou.R;

public class UnfinishedRedPacketActivity_ViewBinding implements Unbinder {
  private UnfinishedRedPacketActivity target;

  public UnfinishedRedPacketActivity_ViewBinding(UnfinishedRedPacketActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public UnfinishedRedPacketActivity_ViewBinding(UnfinishedRedPacketActivity target, View source) {
    this.target = target;

    // Throws when either id is missing from the root or the found view has the wrong type.
    target.redList = Utils.findRequiredViewAsType(source, R.id.red_list, "field 'redList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UnfinishedRedPacketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.redList = null;
    target.refresh = null;
  }
}
