/*
 * Butter Knife binding for ApplyUnsealActivity. The constructor looks up the four bound views in
 * the given root, the window's decor view by default, and assigns them to the activity's fields.
 * It also wires the submit view to onViewClicked through a debouncing click listener. unbind
 * clears those fields and detaches the listener, and it may run only once.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class ApplyUnsealActivity_ViewBinding implements Unbinder {
  private ApplyUnsealActivity target;

  /**
   * Keeps the submit view so unbind can remove its listener; the activity has no field for it.
   */
  private View view7f0801a2;

  @UiThread
  public ApplyUnsealActivity_ViewBinding(ApplyUnsealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyUnsealActivity_ViewBinding(final ApplyUnsealActivity target, View source) {
    this.target = target;

    View view;
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.imageList = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'imageList'", RecyclerView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    // findRequiredView fails when the id is absent from the layout, so a missing view shows up at
    // bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view7f0801a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyUnsealActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContent = null;
    target.num = null;
    target.imageList = null;
    target.phone = null;

    view7f0801a2.setOnClickListener(null);
    view7f0801a2 = null;
  }
}
