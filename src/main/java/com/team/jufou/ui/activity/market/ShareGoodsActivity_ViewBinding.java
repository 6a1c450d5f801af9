/*
 * Connects ShareGoodsActivity's annotated view fields to the views in its layout and wires the
 * clear icon to onViewClicked, and unbind reverses this. Only the clear view is kept in a field,
 * because it is the only one whose click listener must be removed later.
 */
package com.team.jufou.ui.activity.market;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class ShareGoodsActivity_ViewBinding implements Unbinder {
  private ShareGoodsActivity target;

  /**
   * The clear icon, held so unbind can detach its listener.
   */
  private View view7f0800e3;

  /**
   * Uses the activity window's decor view as the root to search.
   */
  public ShareGoodsActivity_ViewBinding(ShareGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareGoodsActivity_ViewBinding(final ShareGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout and the field types must stay in step.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.chatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatList'", RecyclerView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.userList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userList'", RecyclerView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    view7f0800e3 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // clears only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShareGoodsActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.tvChat = null;
    target.chatList = null;
    target.tvUser = null;
    target.userList = null;
    target.tvGroup = null;
    target.groupList = null;
    target.clear = null;

    view7f0800e3.setOnClickListener(null);
    view7f0800e3 = null;
  }
}
