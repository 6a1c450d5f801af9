/*
 * Connects SaleDetailsActivity's view fields to the widgets in its layout and sends four kinds of
 * click to its onViewClicked. The one-argument constructor binds against the activity window's
 * decor view. The two-argument constructor does all the lookups, casts and listener wiring in one
 * pass. unbind undoes this once: it nulls the activity's fields, detaches the listeners and drops
 * the views held here, and a second call throws.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class SaleDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how a repeated unbind is
   * detected.
   */
  private SaleDetailsActivity target;

  /**
   * These four views are kept only so unbind can remove their listeners; agree and refuse have no
   * field on the activity, so these references are the only handle on them.
   */
  private View refundView;
  private View saleView;
  private View agreeView;
  private View refuseView;

  public SaleDetailsActivity_ViewBinding(SaleDetailsActivity target) {
    // Looks up widgets anywhere in the window, so every id bound below must exist in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  public SaleDetailsActivity_ViewBinding(final SaleDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the widget has a different type, and
    // puts the quoted text in the message, so a layout change fails here at bind time rather than
    // later as a null field.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.isNew = Utils.findRequiredViewAsType(source, R.id.isNew, "field 'isNew'", TextView.class);
    target.realPrice = Utils.findRequiredViewAsType(source, R.id.real_price, "field 'realPrice'", TextView.class);
    target.recordList = Utils.findRequiredViewAsType(source, R.id.record_list, "field 'recordList'", RecyclerView.class);
    target.laySeller = Utils.findRequiredViewAsType(source, R.id.lay_seller, "field 'laySeller'", LinearLayout.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.layBuyer = Utils.findRequiredViewAsType(source, R.id.lay_buyer, "field 'layBuyer'", LinearLayout.class);
    // refund is both a field and a click source, so it is found once, cast for the field, and that
    // same view gets the listener.
    view = Utils.findRequiredView(source, R.id.refund, "field 'refund' and method 'onViewClicked'");
    target.refund = Utils.castView(view, R.id.refund, "field 'refund'", TextView.class);
    refundView = view;
    // The debouncing listener drops a click that arrives while another bound click is still being
    // handled, so a double tap does not reach onViewClicked twice; the activity must branch on
    // p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sale, "field 'sale' and method 'onViewClicked'");
    target.sale = Utils.castView(view, R.id.sale, "field 'sale'", TextView.class);
    saleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // agree is bound for clicks only; nothing on the activity stores it.
    view = Utils.findRequiredView(source, R.id.agree, "method 'onViewClicked'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refuse, "method 'onViewClicked'");
    refuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SaleDetailsActivity target = this.target;
    // Guards against a second unbind, which would otherwise call methods on views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.name = null;
    target.price = null;
    target.isNew = null;
    target.realPrice = null;
    target.recordList = null;
    target.laySeller = null;
    target.tip = null;
    target.layBuyer = null;
    target.refund = null;
    target.sale = null;

    // Removing the listeners stops them from keeping the activity reachable through their captured
    // target.
    refundView.setOnClickListener(null);
    refundView = null;
    saleView.setOnClickListener(null);
    saleView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    refuseView.setOnClickListener(null);
    refuseView = null;
  }
}
