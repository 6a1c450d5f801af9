/*
 * Binds the invitation screen's title layout, header image, name, count, tip and join views to the
 * activity's fields through ButterKnife. The join and back views get debounced listeners that call
 * `onViewClicked` with the tapped view. `unbind` nulls the fields, removes both listeners, and
 * throws if it is called twice.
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

public class InvitationGroupActivity_ViewBinding implements Unbinder {
  private InvitationGroupActivity target;

  private View view2131231185;

  private View view2131230892;

  public InvitationGroupActivity_ViewBinding(InvitationGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvitationGroupActivity_ViewBinding(final InvitationGroupActivity target, View source) {
    // Every lookup below is required, so the layout must contain each id, or construction throws.
    this.target = target;

    View view;
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", RelativeLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    // The join view is both a field and a click target, so it is cast to `TextView` and also gets
    // the listener.
    view = Utils.findRequiredView(source, R.id.join, "field 'join' and method 'onViewClicked'");
    target.join = Utils.castView(view, R.id.join, "field 'join'", TextView.class);
    view2131231185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view is only a click target; no field holds it, so only the reference kept here
    // lets `unbind` detach it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131230892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvitationGroupActivity target = this.target;
    // Guards against a second unbind after `target` was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layTitle = null;
    target.header = null;
    target.name = null;
    target.num = null;
    target.tip = null;
    target.join = null;

    // Detaching the listeners stops later clicks from reaching an activity whose fields are now
    // null.
    view2131231185.setOnClickListener(null);
    view2131231185 = null;
    view2131230892.setOnClickListener(null);
    view2131230892 = null;
  }
}
