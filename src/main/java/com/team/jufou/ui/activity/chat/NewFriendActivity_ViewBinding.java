/*
 * Binds NewFriendActivity's two lists, the container for older items, and the empty-state image,
 * text and container to views under the window's decor view. It sets up no click handling. unbind
 * nulls every bound field once and throws IllegalStateException on a second call.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class NewFriendActivity_ViewBinding implements Unbinder {
  private NewFriendActivity target;

  @UiThread
  public NewFriendActivity_ViewBinding(NewFriendActivity target) {
    // The activity form uses the decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFriendActivity_ViewBinding(NewFriendActivity target, View source) {
    this.target = target;

    // Each lookup is required and checked against the expected class, so a missing id or a view of
    // another type fails here.
    target.userList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userList'", RecyclerView.class);
    target.userBeforeList = Utils.findRequiredViewAsType(source, R.id.user_before_list, "field 'userBeforeList'", RecyclerView.class);
    target.layBefore = Utils.findRequiredViewAsType(source, R.id.lay_before, "field 'layBefore'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so a repeat call hits the check above.
    this.target = null;

    target.userList = null;
    target.userBeforeList = null;
    target.layBefore = null;
    target.img = null;
    target.tip = null;
    target.layoutEmpty = null;
  }
}
