/*
 * Looks up each of ComplaintActivity's bound views by id and assigns it to the matching field.
 * Taps on the submit view go, with the tapped view, to onViewClicked through a debouncing
 * listener. unbind nulls those fields and detaches the listener, and it can run only once. The
 * one-argument form searches the activity window's decor view.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class ComplaintActivity_ViewBinding implements Unbinder {
  private ComplaintActivity target;

  /**
   * Held only so unbind can remove its listener; the activity has no field for the submit view.
   */
  private View submitView;

  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, quoting the field name, if the id is missing or the view has another
    // type.
    target.layReason = Utils.findRequiredViewAsType(source, R.id.lay_reason, "field 'layReason'", LinearLayout.class);
    target.imageList = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'imageList'", RecyclerView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.layContent = Utils.findRequiredViewAsType(source, R.id.lay_content, "field 'layContent'", LinearLayout.class);
    target.reasonList = Utils.findRequiredViewAsType(source, R.id.reason_list, "field 'reasonList'", RecyclerView.class);
    // The message names only the method, since submit is bound to a click handler and not to a
    // field.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ComplaintActivity target = this.target;
    // Throws on a second call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layReason = null;
    target.imageList = null;
    target.editContent = null;
    target.phone = null;
    target.num = null;
    target.layContent = null;
    target.reasonList = null;

    // Removing the listener drops its hold on the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
