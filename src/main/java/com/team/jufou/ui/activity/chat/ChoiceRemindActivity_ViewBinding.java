/*
 * Binds the remind screen's five views to the activity's fields and sends clicks on sure and all
 * to onViewClicked, which tells them apart by view id. unbind clears the fields and detaches both
 * click listeners.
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

public class ChoiceRemindActivity_ViewBinding implements Unbinder {
  private ChoiceRemindActivity target;

  /**
   * Kept so unbind can still reach these views to remove their click listeners after the
   * activity's fields are nulled.
   */
  private View sureViewRef;
  private View allViewRef;

  public ChoiceRemindActivity_ViewBinding(ChoiceRemindActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceRemindActivity_ViewBinding(final ChoiceRemindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is missing; castView throws if the
    // view is not a TextView.
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    sureViewRef = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onViewClicked'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", TextView.class);
    allViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", RecyclerView.class);
    target.wavesidebar = Utils.findRequiredViewAsType(source, R.id.wavesidebar, "field 'wavesidebar'", WaveSideBar.class);
  }

  @Override
  public void unbind() {
    ChoiceRemindActivity target = this.target;
    // Nulling target marks the binding as used, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sure = null;
    target.search = null;
    target.all = null;
    target.groupList = null;
    target.wavesidebar = null;

    // Removing the listeners drops the anonymous listener objects, which each keep a reference to
    // the activity.
    sureViewRef.setOnClickListener(null);
    sureViewRef = null;
    allViewRef.setOnClickListener(null);
    allViewRef = null;
  }
}
