/*
 * Binds the invite screen's confirm button, contact count, search box, friend list and wave side
 * bar to the activity through ButterKnife. The confirm button gets a debounced click listener that
 * calls the activity's `onViewClicked`, which takes no arguments. `unbind` nulls every bound field
 * and detaches that one listener.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.team.jufou.R;

public class InvitedMembersActivity_ViewBinding implements Unbinder {
  private InvitedMembersActivity target;

  /**
   * The confirm view, kept only so that `unbind` can remove its listener.
   */
  private View view2131231700;

  public InvitedMembersActivity_ViewBinding(InvitedMembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvitedMembersActivity_ViewBinding(final InvitedMembersActivity target, View source) {
    this.target = target;

    View view;
    // The confirm view is both a field and the only click target here; a missing id or a wrong
    // view type throws during construction.
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    view2131231700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument handler, because the activity has only one clickable view.
        target.onViewClicked();
      }
    });
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", RecyclerView.class);
    target.wavesidebar = Utils.findRequiredViewAsType(source, R.id.wavesidebar, "field 'wavesidebar'", WaveSideBar.class);
  }

  @Override
  public void unbind() {
    InvitedMembersActivity target = this.target;
    // Unbinding twice throws, because `target` is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sure = null;
    target.count = null;
    target.search = null;
    target.groupList = null;
    target.wavesidebar = null;

    view2131231700.setOnClickListener(null);
    view2131231700 = null;
  }
}
