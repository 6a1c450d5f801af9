/*
 * Looks up every view the order-confirmation screen needs inside a root view and stores each one
 * in a field of ConfirmationOrderActivity, failing fast when a view is missing or has the wrong
 * class. Six of those views (address row, contact icon, sure button, payment row, add-bank row and
 * recharge text) also get a debouncing click listener. Each listener forwards the clicked view to
 * the activity's single onViewClicked method, which must tell them apart by the view itself. The
 * binding keeps the activity and those six views so that unbind can later clear the activity's
 * fields and detach the listeners, and unbind works only once.
 */
package com.team.jufou.ui.activity.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;
import com.team.jufou.ui.widget.StateButton;

public class ConfirmationOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, which marks the binding as spent.
   */
  private ConfirmationOrderActivity target;

  /**
   * Each of these six fields keeps one clickable view so unbind can remove its listener; they are
   * set only in the two-argument constructor.
   */
  private View view7f0801e7;

  private View view7f0800f7;

  private View view7f0803d4;

  private View view7f08023c;

  private View view7f0801e6;

  private View view7f08033f;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's whole window
   * can be found; the content view must already be set when this runs.
   */
  public ConfirmationOrderActivity_ViewBinding(ConfirmationOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view; target is final because every anonymous click listener
   * below captures it.
   */
  public ConfirmationOrderActivity_ViewBinding(final ConfirmationOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is not found under source or the view is not of the given
    // class, so a layout change that drops or retypes one of these views fails here instead of
    // leaving a null field.
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.addAddress = Utils.findRequiredViewAsType(source, R.id.add_address, "field 'addAddress'", TextView.class);
    target.receiveName = Utils.findRequiredViewAsType(source, R.id.receive_name, "field 'receiveName'", TextView.class);
    target.receivePhone = Utils.findRequiredViewAsType(source, R.id.receive_phone, "field 'receivePhone'", TextView.class);
    target.receiveAddress = Utils.findRequiredViewAsType(source, R.id.receive_address, "field 'receiveAddress'", TextView.class);
    target.layAddressContent = Utils.findRequiredViewAsType(source, R.id.lay_address_content, "field 'layAddressContent'", LinearLayout.class);
    // For clickable views the plain view is fetched first, then cast for the field, then kept in
    // its own field and given a listener; the same steps repeat for the other five clickable
    // views.
    view = Utils.findRequiredView(source, R.id.lay_address, "field 'layAddress' and method 'onViewClicked'");
    target.layAddress = Utils.castView(view, R.id.lay_address, "field 'layAddress'", LinearLayout.class);
    view7f0801e7 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopHeader = Utils.findRequiredViewAsType(source, R.id.shop_header, "field 'shopHeader'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.goodsHeader = Utils.findRequiredViewAsType(source, R.id.goods_header, "field 'goodsHeader'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contact, "field 'contact' and method 'onViewClicked'");
    target.contact = Utils.castView(view, R.id.contact, "field 'contact'", ImageView.class);
    view7f0800f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deliveryWay = Utils.findRequiredViewAsType(source, R.id.delivery_way, "field 'deliveryWay'", TextView.class);
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'payPrice'", TextView.class);
    // The sure button is cast to StateButton, so the layout must use that class for this id.
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", StateButton.class);
    view7f0803d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_payment, "field 'layPayment' and method 'onViewClicked'");
    target.layPayment = Utils.castView(view, R.id.lay_payment, "field 'layPayment'", RelativeLayout.class);
    view7f08023c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_add_bank, "field 'layAddBank' and method 'onViewClicked'");
    target.layAddBank = Utils.castView(view, R.id.lay_add_bank, "field 'layAddBank'", RelativeLayout.class);
    view7f0801e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.notBalance = Utils.findRequiredViewAsType(source, R.id.not_balance, "field 'notBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge, "field 'recharge' and method 'onViewClicked'");
    target.recharge = Utils.castView(view, R.id.recharge, "field 'recharge'", TextView.class);
    view7f08033f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConfirmationOrderActivity target = this.target;
    // A second call finds target already null and throws, so unbind must run exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the check above reject any later call.
    this.target = null;

    // Nulling the activity's view fields stops it from keeping views of a layout that is being
    // torn down.
    target.tip = null;
    target.addAddress = null;
    target.receiveName = null;
    target.receivePhone = null;
    target.receiveAddress = null;
    target.layAddressContent = null;
    target.layAddress = null;
    target.shopHeader = null;
    target.shopName = null;
    target.goodsHeader = null;
    target.goodsName = null;
    target.goodsPrice = null;
    target.label = null;
    target.contact = null;
    target.deliveryWay = null;
    target.payPrice = null;
    target.sure = null;
    target.img = null;
    target.title = null;
    target.layPayment = null;
    target.layAddBank = null;
    target.notBalance = null;
    target.recharge = null;
    target.next = null;

    // Removing each listener breaks the link from the view to its anonymous listener, which holds
    // the activity; the saved view field is then dropped as well.
    view7f0801e7.setOnClickListener(null);
    view7f0801e7 = null;
    view7f0800f7.setOnClickListener(null);
    view7f0800f7 = null;
    view7f0803d4.setOnClickListener(null);
    view7f0803d4 = null;
    view7f08023c.setOnClickListener(null);
    view7f08023c = null;
    view7f0801e6.setOnClickListener(null);
    view7f0801e6 = null;
    view7f08033f.setOnClickListener(null);
    view7f08033f = null;
  }
}
