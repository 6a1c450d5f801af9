/*
 * Binds AddGroupActivity's views: the constructor looks up the title bar, header image, name,
 * member count and join button under a root view and sends clicks on join and back to
 * onViewClicked. unbind clears the fields and both listeners and may be called only once; a second
 * call throws IllegalStateException.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class AddGroupActivity_ViewBinding implements Unbinder {
  private AddGroupActivity target;

  private View joinView;
  private View backView;

  public AddGroupActivity_ViewBinding(AddGroupActivity target) {
    // Takes the window's decor view as root, so the activity's layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public AddGroupActivity_ViewBinding(final AddGroupActivity target, View source) {
    this.target = target;

    View view;
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", RelativeLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.join, "field 'join' and method 'onViewClicked'");
    target.join = Utils.castView(view, R.id.join, "field 'join'", TextView.class);
    joinView = view;
    // join is both a field and a click target, so its view is kept in joinView for unbind to
    // detach.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddGroupActivity target = this.target;
    // A cleared target means unbind already ran; nulling it before the fields makes any later call
    // fail instead of acting on stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layTitle = null;
    target.header = null;
    target.name = null;
    target.num = null;
    target.join = null;

    joinView.setOnClickListener(null);
    joinView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
