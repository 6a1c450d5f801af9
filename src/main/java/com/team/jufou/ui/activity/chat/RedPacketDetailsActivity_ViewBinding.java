/*
 * Binds RedPacketDetailsActivity. The constructors look up ten views by ID, from the header image
 * to the amount layout, and store each in the activity's field of the matching type. Debounced
 * clicks on the back and menu views both call onViewClicked with the clicked view, so the activity
 * tells them apart by ID. unbind clears every field and both listeners, and may run only once.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class RedPacketDetailsActivity_ViewBinding implements Unbinder {
  private RedPacketDetailsActivity target;

  private View backClick;

  private View menuClick;

  public RedPacketDetailsActivity_ViewBinding(RedPacketDetailsActivity target) {
    // Without an explicit root, lookups use the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RedPacketDetailsActivity_ViewBinding(final RedPacketDetailsActivity target, View source) {
    this.target = target;
    // Each findRequiredViewAsType both finds and casts, so a view that is missing or of the wrong
    // type fails here, during binding.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.userList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userList'", RecyclerView.class);
    target.spell = Utils.findRequiredViewAsType(source, R.id.spell, "field 'spell'", ImageView.class);
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", RelativeLayout.class);
    target.bottomTip = Utils.findRequiredViewAsType(source, R.id.bottom_tip, "field 'bottomTip'", TextView.class);
    target.layAmount = Utils.findRequiredViewAsType(source, R.id.lay_amount, "field 'layAmount'", LinearLayout.class);
    View view;
    // The back and menu views are kept only in this binding, so that their listeners can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on for the shared handler's ID check.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu, "method 'onViewClicked'");
    menuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedPacketDetailsActivity target = this.target;
    // A repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds the bound views after unbind.
    target.header = null;
    target.title = null;
    target.content = null;
    target.amount = null;
    target.tip = null;
    target.userList = null;
    target.spell = null;
    target.layTitle = null;
    target.bottomTip = null;
    target.layAmount = null;

    // Detaching the listeners drops the views' references back to the activity.
    backClick.setOnClickListener(null);
    backClick = null;
    menuClick.setOnClickListener(null);
    menuClick = null;
  }
}
