/*
 * Binds an order-details screen's views to fields on OrderDetailsActivity and routes taps on six
 * of them to that activity's one onViewClicked handler. The constructor looks up each view under a
 * root view, casts it to the field's type and stores it. For clickable views it also keeps a
 * private reference and sets a listener. unbind() must run at most once: it nulls every field on
 * the activity and removes each stored listener so that the views no longer hold the activity.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

/**
 * Only one instance should bind a given activity, because unbind() clears fields on the activity
 * that another binding may have set.
 */
public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind(); unbind() uses null here to detect a second call.
   */
  private OrderDetailsActivity target;

  /**
   * Each view field below is kept only so that unbind() can remove the click listener set on that
   * view; they are named view7f080095 and so on, as they stand.
   */
  private View view7f080095;

  private View view7f080096;

  private View view7f0803d4;

  private View view7f080347;

  private View view7f08010f;

  private View view7f0800f7;

  /**
   * Uses the window's decor view as the search root, so every id in the activity's window can be
   * found; the layout must already be set when this runs.
   */
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, and the quoted description
    // becomes part of that error message, so a layout that lacks apply_refund fails here rather
    // than later with a null field.
    view = Utils.findRequiredView(source, R.id.apply_refund, "field 'applyRefund' and method 'onViewClicked'");
    // castView checks that the view found is a TextView and fails with the field description if it
    // is not.
    target.applyRefund = Utils.castView(view, R.id.apply_refund, "field 'applyRefund'", TextView.class);
    view7f080095 = view;
    // The anonymous listener captures target, so it keeps the activity alive until unbind() clears
    // it; debouncing drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_sale, "field 'applySale' and method 'onViewClicked'");
    target.applySale = Utils.castView(view, R.id.apply_sale, "field 'applySale'", TextView.class);
    view7f080096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    view7f0803d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refund, "field 'refund' and method 'onViewClicked'");
    target.refund = Utils.castView(view, R.id.refund, "field 'refund'", TextView.class);
    view7f080347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deliver, "field 'deliver' and method 'onViewClicked'");
    target.deliver = Utils.castView(view, R.id.deliver, "field 'deliver'", TextView.class);
    view7f08010f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in a single call; each one must still exist,
    // or construction throws.
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'layBottom'", LinearLayout.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderStatusTip = Utils.findRequiredViewAsType(source, R.id.order_status_tip, "field 'tvOrderStatusTip'", TextView.class);
    target.logistics = Utils.findRequiredViewAsType(source, R.id.logistics, "field 'logistics'", TextView.class);
    target.logisticsList = Utils.findRequiredViewAsType(source, R.id.logistics_list, "field 'logisticsList'", RecyclerView.class);
    target.layLogistics = Utils.findRequiredViewAsType(source, R.id.lay_logistics, "field 'layLogistics'", LinearLayout.class);
    target.goodsHeader = Utils.findRequiredViewAsType(source, R.id.goods_header, "field 'goodsHeader'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.isNew = Utils.findRequiredViewAsType(source, R.id.isNew, "field 'isNew'", TextView.class);
    target.goodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.goods_total_price, "field 'goodsTotalPrice'", TextView.class);
    target.logisticsPrice = Utils.findRequiredViewAsType(source, R.id.logistics_price, "field 'logisticsPrice'", TextView.class);
    target.realPrice = Utils.findRequiredViewAsType(source, R.id.real_price, "field 'realPrice'", TextView.class);
    target.refundPrice = Utils.findRequiredViewAsType(source, R.id.refund_price, "field 'refundPrice'", TextView.class);
    target.layRefundPrice = Utils.findRequiredViewAsType(source, R.id.lay_refund_price, "field 'layRefundPrice'", RelativeLayout.class);
    target.layReceive = Utils.findRequiredViewAsType(source, R.id.lay_receive, "field 'layReceive'", LinearLayout.class);
    target.receiveName = Utils.findRequiredViewAsType(source, R.id.receive_name, "field 'receiveName'", TextView.class);
    target.receivePhone = Utils.findRequiredViewAsType(source, R.id.receive_phone, "field 'receivePhone'", TextView.class);
    target.receiveAddress = Utils.findRequiredViewAsType(source, R.id.receive_address, "field 'receiveAddress'", TextView.class);
    // contact is the sixth and last view that forwards clicks; it is bound among the display
    // fields, but it is handled the same way as the five buttons above.
    view = Utils.findRequiredView(source, R.id.contact, "field 'contact' and method 'onViewClicked'");
    target.contact = Utils.castView(view, R.id.contact, "field 'contact'", TextView.class);
    view7f0800f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nicknameTip = Utils.findRequiredViewAsType(source, R.id.nickname_tip, "field 'nicknameTip'", TextView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
    target.deliverTime = Utils.findRequiredViewAsType(source, R.id.deliver_time, "field 'deliverTime'", TextView.class);
    target.layDeliver = Utils.findRequiredViewAsType(source, R.id.lay_deliver, "field 'layDeliver'", LinearLayout.class);
    target.finishTime = Utils.findRequiredViewAsType(source, R.id.finish_time, "field 'finishTime'", TextView.class);
    target.layFinish = Utils.findRequiredViewAsType(source, R.id.lay_finish, "field 'layFinish'", LinearLayout.class);
    target.closeTime = Utils.findRequiredViewAsType(source, R.id.close_time, "field 'closeTime'", TextView.class);
    target.layClose = Utils.findRequiredViewAsType(source, R.id.lay_close, "field 'layClose'", LinearLayout.class);
    target.autoConfirmTime = Utils.findRequiredViewAsType(source, R.id.auto_confirm_time, "field 'autoConfirmTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local before clearing the field, so the statements below still reach the
    // activity after this.target is null.
    OrderDetailsActivity target = this.target;
    // A second unbind() throws instead of passing silently, because the stored views are already
    // null and the calls to setOnClickListener below would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding; code that reads
    // them afterwards gets null.
    target.applyRefund = null;
    target.applySale = null;
    target.sure = null;
    target.refund = null;
    target.deliver = null;
    target.layBottom = null;
    target.tvOrderStatus = null;
    target.tvOrderStatusTip = null;
    target.logistics = null;
    target.logisticsList = null;
    target.layLogistics = null;
    target.goodsHeader = null;
    target.goodsName = null;
    target.goodsPrice = null;
    target.isNew = null;
    target.goodsTotalPrice = null;
    target.logisticsPrice = null;
    target.realPrice = null;
    target.refundPrice = null;
    target.layRefundPrice = null;
    target.layReceive = null;
    target.receiveName = null;
    target.receivePhone = null;
    target.receiveAddress = null;
    target.contact = null;
    target.nicknameTip = null;
    target.nickname = null;
    target.orderNo = null;
    target.payTime = null;
    target.deliverTime = null;
    target.layDeliver = null;
    target.finishTime = null;
    target.layFinish = null;
    target.closeTime = null;
    target.layClose = null;
    target.autoConfirmTime = null;

    // Removing each listener drops the listener's captured reference to the activity; the stored
    // view is then cleared as well.
    view7f080095.setOnClickListener(null);
    view7f080095 = null;
    view7f080096.setOnClickListener(null);
    view7f080096 = null;
    view7f0803d4.setOnClickListener(null);
    view7f0803d4 = null;
    view7f080347.setOnClickListener(null);
    view7f080347 = null;
    view7f08010f.setOnClickListener(null);
    view7f08010f = null;
    view7f0800f7.setOnClickListener(null);
    view7f0800f7 = null;
  }
}
