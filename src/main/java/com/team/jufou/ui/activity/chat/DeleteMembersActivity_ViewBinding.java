/*
 * Connects DeleteMembersActivity to its layout, filling its view fields and sending clicks on the
 * confirm button to onViewClicked. The button is also kept privately so unbind can detach its
 * listener before clearing references.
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

public class DeleteMembersActivity_ViewBinding implements Unbinder {
  private DeleteMembersActivity target;

  private View view7f0803d4;

  public DeleteMembersActivity_ViewBinding(DeleteMembersActivity target) {
    // Looks views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DeleteMembersActivity_ViewBinding(final DeleteMembersActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both uses: the view is cast for the sure field and gets the click
    // listener; a missing or wrongly typed view fails with the quoted names.
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    view7f0803d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, because that handler only serves this button.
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
    DeleteMembersActivity target = this.target;
    // A second unbind throws, since the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sure = null;
    target.count = null;
    target.search = null;
    target.groupList = null;
    target.wavesidebar = null;

    view7f0803d4.setOnClickListener(null);
    view7f0803d4 = null;
  }
}
