/*
 * Uses ButterKnife to bind ClassifyActivity's two RecyclerView fields to their views, and clears
 * them again on unbind, which throws if repeated.
 */
package com.team.jufou.ui.activity.market;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class ClassifyActivity_ViewBinding implements Unbinder {
  private ClassifyActivity target;

  public ClassifyActivity_ViewBinding(ClassifyActivity target) {
    // The views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ClassifyActivity_ViewBinding(final ClassifyActivity target, View source) {
    this.target = target;

    // Both lookups throw, naming the field in the message, if the id is missing or the view is not
    // a RecyclerView.
    target.firstList = Utils.findRequiredViewAsType(source, R.id.first_list, "field 'firstList'", RecyclerView.class);
    target.classifyList = Utils.findRequiredViewAsType(source, R.id.classify_list, "field 'classifyList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstList = null;
    target.classifyList = null;
  }
}

