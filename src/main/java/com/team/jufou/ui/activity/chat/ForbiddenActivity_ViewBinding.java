/*
 * Binds ForbiddenActivity's switch and list fields to their views. It routes clicks on the switch
 * and on the add button to onViewClicked through debouncing listeners, which drop rapid repeated
 * clicks. The two clickable views are kept in fields so unbind can detach their listeners, and
 * unbind then clears the activity's view fields as well.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class ForbiddenActivity_ViewBinding implements Unbinder {
  private ForbiddenActivity target;

  private View view2131231078;

  private View view2131230825;

  public ForbiddenActivity_ViewBinding(ForbiddenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForbiddenActivity_ViewBinding(final ForbiddenActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.forbidden, "field 'forbidden' and method 'onViewClicked'");
    target.forbidden = Utils.castView(view, R.id.forbidden, "field 'forbidden'", Switch.class);
    view2131231078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list only needs a field, so it gets no click listener.
    target.forbiddenList = Utils.findRequiredViewAsType(source, R.id.forbidden_list, "field 'forbiddenList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    view2131230825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForbiddenActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forbidden = null;
    target.forbiddenList = null;

    view2131231078.setOnClickListener(null);
    view2131231078 = null;
    view2131230825.setOnClickListener(null);
    view2131230825 = null;
  }
}
