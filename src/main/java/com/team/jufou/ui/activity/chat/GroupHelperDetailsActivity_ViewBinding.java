/*
 * Binds the views of GroupHelperDetailsActivity by id into its fields and routes clicks on eight
 * of them (logo, look_api, rest, add, back, save, copy, close) to its onViewClicked. Each
 * clickable view is kept in its own field only so unbind can detach its listener; back, save, copy
 * and close set no activity field. unbind clears the activity fields and the listeners, and it may
 * run once.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class GroupHelperDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeat unbind is detected.
   */
  private GroupHelperDetailsActivity target;

  private View logoView;
  private View lookApiView;
  private View restView;
  private View addView;
  private View backView;
  private View saveView;
  private View copyView;
  private View closeView;

  @UiThread
  public GroupHelperDetailsActivity_ViewBinding(GroupHelperDetailsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupHelperDetailsActivity_ViewBinding(final GroupHelperDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Views needed both as a field and as a click source are found untyped, cast with castView
    // (which throws on a wrong type), then given a listener.
    view = Utils.findRequiredView(source, R.id.logo, "field 'logo' and method 'onViewClicked'");
    target.logo = Utils.castView(view, R.id.logo, "field 'logo'", ImageView.class);
    logoView = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.layInfo = Utils.findRequiredViewAsType(source, R.id.lay_info, "field 'layInfo'", LinearLayout.class);
    target.groupNum = Utils.findRequiredViewAsType(source, R.id.group_num, "field 'groupNum'", TextView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", EditText.class);
    target.key = Utils.findRequiredViewAsType(source, R.id.key, "field 'key'", TextView.class);
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.look_api, "field 'lookApi' and method 'onViewClicked'");
    target.lookApi = Utils.castView(view, R.id.look_api, "field 'lookApi'", TextView.class);
    lookApiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rest, "field 'rest' and method 'onViewClicked'");
    target.rest = Utils.castView(view, R.id.rest, "field 'rest'", TextView.class);
    restView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", Switch.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layUpdateName = Utils.findRequiredViewAsType(source, R.id.lay_update_name, "field 'layUpdateName'", LinearLayout.class);
    // Back, save, copy and close are only click sources: their views are kept for unbind but not
    // assigned to the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy, "method 'onViewClicked'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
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
    GroupHelperDetailsActivity target = this.target;
    // A second call throws here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer references its views after unbinding.
    target.logo = null;
    target.title = null;
    target.name = null;
    target.content = null;
    target.layInfo = null;
    target.groupNum = null;
    target.groupName = null;
    target.key = null;
    target.introduce = null;
    target.lookApi = null;
    target.rest = null;
    target.add = null;
    target.layUpdateName = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the activity.
    logoView.setOnClickListener(null);
    logoView = null;
    lookApiView.setOnClickListener(null);
    lookApiView = null;
    restView.setOnClickListener(null);
    restView = null;
    addView.setOnClickListener(null);
    addView = null;
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
