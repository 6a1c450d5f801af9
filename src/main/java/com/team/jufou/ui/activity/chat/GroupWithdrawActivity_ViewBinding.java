/*
 * Binds the group-withdraw screen's views to its activity fields through ButterKnife. The two
 * tappable text views, `active` and `passive`, get debounced click listeners that both call the
 * activity's `onViewClicked` with the tapped view. The user list is bound as a `RecyclerView`.
 * `unbind` clears every field and listener, and it may run only once.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class GroupWithdrawActivity_ViewBinding implements Unbinder {
  private GroupWithdrawActivity target;

  /**
   * Kept so that `unbind` can detach the listener from the `active` view.
   */
  private View view2131230823;

  private View view2131231475;

  public GroupWithdrawActivity_ViewBinding(GroupWithdrawActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set, or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public GroupWithdrawActivity_ViewBinding(final GroupWithdrawActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.active, "field 'active' and method 'onViewClicked'");
    target.active = Utils.castView(view, R.id.active, "field 'active'", TextView.class);
    view2131230823 = view;
    // The click is debounced, so a quick second tap is ignored; both buttons share one handler,
    // which gets the tapped view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.passive, "field 'passive' and method 'onViewClicked'");
    target.passive = Utils.castView(view, R.id.passive, "field 'passive'", TextView.class);
    view2131231475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupWithdrawActivity target = this.target;
    // A second call fails here, because the first call nulled `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.active = null;
    target.passive = null;
    target.userList = null;

    view2131230823.setOnClickListener(null);
    view2131230823 = null;
    view2131231475.setOnClickListener(null);
    view2131231475 = null;
  }
}
