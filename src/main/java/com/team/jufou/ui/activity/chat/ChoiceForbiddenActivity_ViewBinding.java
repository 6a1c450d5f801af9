/*
 * Wires ChoiceForbiddenActivity to its layout. The constructors find each required view by ID in
 * the window's decor view or a given root, store it in the activity's fields, and attach a
 * debounced click that calls onViewClicked. unbind clears these references and the listener, and
 * may run only once.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class ChoiceForbiddenActivity_ViewBinding implements Unbinder {
  private ChoiceForbiddenActivity target;

  private View sureView;

  public ChoiceForbiddenActivity_ViewBinding(ChoiceForbiddenActivity target) {
    // Uses the whole window as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceForbiddenActivity_ViewBinding(final ChoiceForbiddenActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the sure field and its click handler.
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChoiceForbiddenActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sure = null;
    target.search = null;
    target.groupList = null;

    // The listener is removed so the view no longer calls into the released activity.
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
