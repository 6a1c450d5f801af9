/*
 * Connects FriendApplicationActivity to its layout: the constructor finds each annotated view by
 * id, casts it into the activity's field, and gives the back, complaint, sure and blacklist views
 * click listeners that forward to onViewClicked. The listener views are kept in this object so
 * unbind can detach them, and unbind also nulls the activity's fields. unbind may be called only
 * once per binding, because a second call throws.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class FriendApplicationActivity_ViewBinding implements Unbinder {
  private FriendApplicationActivity target;

  private View sureView;
  private View blacklistView;
  private View complaintView;
  private View backView;

  public FriendApplicationActivity_ViewBinding(FriendApplicationActivity target) {
    // Uses the window's decor view as the search root, so every id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public FriendApplicationActivity_ViewBinding(final FriendApplicationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field when the id is absent or the view
    // has another type, so the layout and the field types must agree.
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", RelativeLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.id = Utils.findRequiredViewAsType(source, R.id.id, "field 'id'", TextView.class);
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", TextView.class);
    target.res = Utils.findRequiredViewAsType(source, R.id.res, "field 'res'", TextView.class);
    // sure needs both a field and a click listener, so its view is fetched once, cast for the
    // field and kept in sureView.
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    sureView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'layBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.blacklist, "field 'blacklist' and method 'onViewClicked'");
    target.blacklist = Utils.castView(view, R.id.blacklist, "field 'blacklist'", TextView.class);
    blacklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // complaint and back have no field on the activity; only their listener views are kept here.
    view = Utils.findRequiredView(source, R.id.complaint, "method 'onViewClicked'");
    complaintView = view;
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
    FriendApplicationActivity target = this.target;
    // target doubles as the bound flag: it is nulled first, so a repeated unbind fails at once
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layTitle = null;
    target.header = null;
    target.name = null;
    target.sex = null;
    target.id = null;
    target.mark = null;
    target.res = null;
    target.sure = null;
    target.layBottom = null;
    target.blacklist = null;

    // Removing the listeners drops their references to the activity, so these views no longer hold
    // it after unbinding.
    sureView.setOnClickListener(null);
    sureView = null;
    blacklistView.setOnClickListener(null);
    blacklistView = null;
    complaintView.setOnClickListener(null);
    complaintView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
