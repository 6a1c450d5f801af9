/*
 * Connects SingleRedActivity to its layout: the constructors look up the four required views under
 * the given root, by default the window's decor view, and give the send button a debounced
 * listener that calls onViewClicked. unbind, allowed only once, nulls those fields and removes the
 * send listener.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class SingleRedActivity_ViewBinding implements Unbinder {
  private SingleRedActivity target;

  /**
   * Held only so unbind can detach the send button's listener.
   */
  private View view2131231617;

  @UiThread
  public SingleRedActivity_ViewBinding(SingleRedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleRedActivity_ViewBinding(final SingleRedActivity target, View source) {
    this.target = target;

    View view;
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    target.amountTip = Utils.findRequiredViewAsType(source, R.id.amount_tip, "field 'amountTip'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.totalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'totalAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send, "method 'onViewClicked'");
    view2131231617 = view;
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
    SingleRedActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amount = null;
    target.amountTip = null;
    target.content = null;
    target.totalAmount = null;

    view2131231617.setOnClickListener(null);
    view2131231617 = null;
  }
}
