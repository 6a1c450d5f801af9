/*
 * Wires a TransferActivity to its layout. The constructor finds the avatar image, nickname text,
 * amount input and amount tip views and stores them in the activity's fields. It also attaches a
 * debounced click listener on the transfer view that calls the activity's onViewClicked. unbind
 * runs once after construction: it nulls those fields and detaches the listener, so the views stop
 * referencing the activity.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class TransferActivity_ViewBinding implements Unbinder {
  private TransferActivity target;

  /**
   * Keeps the clickable view only so unbind can detach its listener, because the activity has no
   * field for it.
   */
  private View view7f080404;

  public TransferActivity_ViewBinding(TransferActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TransferActivity_ViewBinding(final TransferActivity target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    target.amountTip = Utils.findRequiredViewAsType(source, R.id.amount_tip, "field 'amountTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.transfer, "method 'onViewClicked'");
    view7f080404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TransferActivity target = this.target;
    // A second unbind call fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.nickname = null;
    target.amount = null;
    target.amountTip = null;

    view7f080404.setOnClickListener(null);
    view7f080404 = null;
  }
}
