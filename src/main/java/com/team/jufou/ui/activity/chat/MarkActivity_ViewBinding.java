/*
 * Connects MarkActivity's layout to its fields and its click handling. The one-argument
 * constructor binds against the activity window's decor view. The two-argument constructor finds
 * the three EditText inputs, the TextView num and the ImageView clear, and sends clicks on clear
 * and save to target.onViewClicked. Every lookup is required, so a layout without one of these ids
 * fails while binding. unbind may run only once: it nulls the target's view fields and detaches
 * both listeners.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class MarkActivity_ViewBinding implements Unbinder {
  private MarkActivity target;

  /**
   * Kept so unbind can detach the click listener on the clear view.
   */
  private View view7f0800e3;

  /**
   * Kept so unbind can detach the listener on the save view, which has no field on the target.
   */
  private View view7f080364;

  @UiThread
  public MarkActivity_ViewBinding(MarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarkActivity_ViewBinding(final MarkActivity target, View source) {
    this.target = target;

    View view;
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", EditText.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    // Found as a plain View first, so the same reference can be cast into target.clear and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    view7f0800e3 = view;
    // Both buttons share one handler on the activity, which tells them apart by the view passed to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    view7f080364 = view;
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
    MarkActivity target = this.target;
    // A second call finds target already null and throws rather than touching the released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mark = null;
    target.phone = null;
    target.des = null;
    target.num = null;
    target.clear = null;

    view7f0800e3.setOnClickListener(null);
    view7f0800e3 = null;
    view7f080364.setOnClickListener(null);
    view7f080364 = null;
  }
}
