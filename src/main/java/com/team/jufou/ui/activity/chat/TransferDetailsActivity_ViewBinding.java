/*
 * Binds TransferDetailsActivity's fields to the views in its layout. It routes clicks on sure,
 * look_money and bt_return to onViewClicked with the clicked view, and that method branches on the
 * view id. Each clickable view is also kept in a field of this class so unbind can remove its
 * listener. unbind nulls every view field on the activity and may run only once.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;
import com.team.jufou.ui.widget.StateButton;

public class TransferDetailsActivity_ViewBinding implements Unbinder {
  private TransferDetailsActivity target;

  /**
   * These three fields exist so unbind can detach listeners after the activity's own references
   * have been cleared.
   */
  private View sureView;
  private View lookMoneyView;
  private View btReturnView;

  public TransferDetailsActivity_ViewBinding(TransferDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransferDetailsActivity_ViewBinding(final TransferDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    // findRequiredView throws when the id is missing from the given root. castView then checks the
    // type (StateButton here). The description string names both the field and the method so an
    // error points to them.
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", StateButton.class);
    sureView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable runs on the main
    // thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through because the activity's single handler tells the three
        // buttons apart by id.
        target.onViewClicked(p0);
      }
    });
    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.look_money, "field 'lookMoney' and method 'onViewClicked'");
    target.lookMoney = Utils.castView(view, R.id.look_money, "field 'lookMoney'", TextView.class);
    lookMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layReturn = Utils.findRequiredViewAsType(source, R.id.lay_return, "field 'layReturn'", LinearLayout.class);
    target.layReturnTip = Utils.findRequiredViewAsType(source, R.id.lay_return_tip, "field 'layReturnTip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_return, "field 'btReturn' and method 'onViewClicked'");
    target.btReturn = Utils.castView(view, R.id.bt_return, "field 'btReturn'", TextView.class);
    btReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.transferTime = Utils.findRequiredViewAsType(source, R.id.transfer_time, "field 'transferTime'", TextView.class);
    target.returnTime = Utils.findRequiredViewAsType(source, R.id.return_time, "field 'returnTime'", TextView.class);
    target.collectionTime = Utils.findRequiredViewAsType(source, R.id.collection_time, "field 'collectionTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so a repeated call is caught by the check above.
    this.target = null;

    target.imgStatus = null;
    target.tvStatus = null;
    target.amount = null;
    target.tip = null;
    target.sure = null;
    target.tvReturn = null;
    target.lookMoney = null;
    target.layReturn = null;
    target.layReturnTip = null;
    target.btReturn = null;
    target.transferTime = null;
    target.returnTime = null;
    target.collectionTime = null;

    // Removing each listener drops the anonymous class's captured reference to the activity, which
    // would otherwise stay reachable through the view.
    sureView.setOnClickListener(null);
    sureView = null;
    lookMoneyView.setOnClickListener(null);
    lookMoneyView = null;
    btReturnView.setOnClickListener(null);
    btReturnView = null;
  }
}
