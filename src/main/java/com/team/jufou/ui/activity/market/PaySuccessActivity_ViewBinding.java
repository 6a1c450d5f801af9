/*
 * Attaches PaySuccessActivity's text views and wires its two buttons to onViewClicked, then
 * detaches both in unbind. The single-argument constructor searches the activity's window, so
 * setContentView must already have run.
 */
package com.team.jufou.ui.activity.market;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View returnMarketClickView;

  private View detailsClickView;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type throws here with the quoted field name, which
    // fails the whole bind.
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'orderNo'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    View view;
    // return_market is both a field and a click target, so one lookup feeds both, and its View is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.return_market, "field 'returnMarket' and method 'onViewClicked'");
    target.returnMarket = Utils.castView(view, R.id.return_market, "field 'returnMarket'", TextView.class);
    returnMarketClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // details has no field on the activity, so this reference is the only handle for removing its
    // listener.
    view = Utils.findRequiredView(source, R.id.details, "method 'onViewClicked'");
    detailsClickView = view;
    // This listener is debounced, and the activity's own double-click check is a second guard on
    // top of it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // target is cleared first, so a repeated unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsPrice = null;
    target.goodsName = null;
    target.type = null;
    target.orderNo = null;
    target.time = null;
    target.returnMarket = null;

    // Removing the listeners breaks the path from the views back to the activity, which the
    // anonymous listeners capture.
    returnMarketClickView.setOnClickListener(null);
    returnMarketClickView = null;
    detailsClickView.setOnClickListener(null);
    detailsClickView = null;
  }
}
