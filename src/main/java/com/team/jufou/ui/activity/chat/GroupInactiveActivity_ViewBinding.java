/*
 * Binds the views of GroupInactiveActivity's layout to its fields and routes clicks on six of them
 * to onViewClicked, then undoes all of that in unbind. The constructor looks up each view by id in
 * the source view and fails if a view is missing or has the wrong type. It keeps the clickable
 * views in its own fields so that unbind can later detach their listeners. unbind works only once:
 * it clears the target reference first, so a second call throws IllegalStateException.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class GroupInactiveActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private GroupInactiveActivity target;

  /**
   * These six views are held only so that unbind can remove the click listeners set in the
   * constructor.
   */
  private View backClick;
  private View cancelClick;
  private View editClick;
  private View dayChoiceClick;
  private View weekChoiceClick;
  private View monthChoiceClick;

  public GroupInactiveActivity_ViewBinding(GroupInactiveActivity target) {
    // Binds against the activity window's decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public GroupInactiveActivity_ViewBinding(final GroupInactiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, and castView checks
    // the type. The same view is cast into the field, stored for unbind, and given a debouncing
    // listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
    editClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.day_choice, "field 'dayChoice' and method 'onViewClicked'");
    target.dayChoice = Utils.castView(view, R.id.day_choice, "field 'dayChoice'", TextView.class);
    dayChoiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are only looked up, type-checked and assigned.
    target.dayList = Utils.findRequiredViewAsType(source, R.id.day_list, "field 'dayList'", RecyclerView.class);
    target.layDay = Utils.findRequiredViewAsType(source, R.id.lay_day, "field 'layDay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.week_choice, "field 'weekChoice' and method 'onViewClicked'");
    target.weekChoice = Utils.castView(view, R.id.week_choice, "field 'weekChoice'", TextView.class);
    weekChoiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.weekList = Utils.findRequiredViewAsType(source, R.id.week_list, "field 'weekList'", RecyclerView.class);
    target.layWeek = Utils.findRequiredViewAsType(source, R.id.lay_week, "field 'layWeek'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.month_choice, "field 'monthChoice' and method 'onViewClicked'");
    target.monthChoice = Utils.castView(view, R.id.month_choice, "field 'monthChoice'", TextView.class);
    monthChoiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.monthList = Utils.findRequiredViewAsType(source, R.id.month_list, "field 'monthList'", RecyclerView.class);
    target.monthDay = Utils.findRequiredViewAsType(source, R.id.month_day, "field 'monthDay'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GroupInactiveActivity target = this.target;
    // Clearing the reference before touching any fields makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views after unbinding.
    target.back = null;
    target.cancel = null;
    target.edit = null;
    target.dayChoice = null;
    target.dayList = null;
    target.layDay = null;
    target.weekChoice = null;
    target.weekList = null;
    target.layWeek = null;
    target.monthChoice = null;
    target.monthList = null;
    target.monthDay = null;
    target.img = null;
    target.tip = null;
    target.layoutEmpty = null;

    // Detaches each click listener, since each one captured the activity it was created for, and
    // then drops the view reference.
    backClick.setOnClickListener(null);
    backClick = null;
    cancelClick.setOnClickListener(null);
    cancelClick = null;
    editClick.setOnClickListener(null);
    editClick = null;
    dayChoiceClick.setOnClickListener(null);
    dayChoiceClick = null;
    weekChoiceClick.setOnClickListener(null);
    weekChoiceClick = null;
    monthChoiceClick.setOnClickListener(null);
    monthChoiceClick = null;
  }
}
