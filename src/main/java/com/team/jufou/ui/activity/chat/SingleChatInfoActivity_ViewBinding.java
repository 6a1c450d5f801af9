/*
 * Connects SingleChatInfoActivity to its layout. The constructors look up each required view under
 * the given root, which defaults to the window's decor view, and assign the five bound fields.
 * They also attach debounced click listeners that forward to onViewClicked for the three switches
 * and four rows. The clickable views are kept in fields so unbind can detach their listeners and
 * drop every reference; unbind may run only once per binding.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class SingleChatInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target there means unbind has already run.
   */
  private SingleChatInfoActivity target;

  /**
   * Each of these fields holds one clickable view, so unbind can remove its listener later.
   */
  private View view2131231229;

  private View view2131231469;

  private View view2131231006;

  private View view2131231232;

  private View view2131231435;

  private View view2131230948;

  private View view2131231236;

  @UiThread
  public SingleChatInfoActivity_ViewBinding(SingleChatInfoActivity target) {
    // Uses the activity's decor view as the root, so the content layout must already be set on the
    // window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleChatInfoActivity_ViewBinding(final SingleChatInfoActivity target, View source) {
    this.target = target;

    View view;
    target.userList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userList'", RecyclerView.class);
    // These three switches are both bound fields and click targets: findRequiredView fails with
    // the given description if the id is missing, then castView checks the type.
    view = Utils.findRequiredView(source, R.id.overhead, "field 'overhead' and method 'onViewClicked'");
    target.overhead = Utils.castView(view, R.id.overhead, "field 'overhead'", Switch.class);
    view2131231469 = view;
    // Forwards the click to onViewClicked, which dispatches on the view id;
    // DebouncingOnClickListener filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.disturb, "field 'disturb' and method 'onViewClicked'");
    target.disturb = Utils.castView(view, R.id.disturb, "field 'disturb'", Switch.class);
    view2131231006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clean = Utils.findRequiredViewAsType(source, R.id.clean, "field 'clean'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notice, "field 'notice' and method 'onViewClicked'");
    target.notice = Utils.castView(view, R.id.notice, "field 'notice'", Switch.class);
    view2131231435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The row layouts are click targets only, so they are looked up without being assigned to the
    // activity.
    view = Utils.findRequiredView(source, R.id.lay_chat_record, "method 'onViewClicked'");
    view2131231229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_clean, "method 'onViewClicked'");
    view2131231232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_record, "method 'onViewClicked'");
    view2131230948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_complaint, "method 'onViewClicked'");
    view2131231236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleChatInfoActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's bound fields so the views are no longer held after unbinding.
    target.userList = null;
    target.overhead = null;
    target.disturb = null;
    target.clean = null;
    target.notice = null;

    // Listeners are removed before the references are dropped, since the views can outlive this
    // binding.
    view2131231469.setOnClickListener(null);
    view2131231469 = null;
    view2131231006.setOnClickListener(null);
    view2131231006 = null;
    view2131231435.setOnClickListener(null);
    view2131231435 = null;
    view2131231229.setOnClickListener(null);
    view2131231229 = null;
    view2131231232.setOnClickListener(null);
    view2131231232 = null;
    view2131230948.setOnClickListener(null);
    view2131230948 = null;
    view2131231236.setOnClickListener(null);
    view2131231236 = null;
  }
}
