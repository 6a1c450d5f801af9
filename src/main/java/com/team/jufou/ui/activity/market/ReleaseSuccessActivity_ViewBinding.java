/*
 * Attaches ReleaseSuccessActivity's image, its three text views and its return button, and wires
 * the return, back and details buttons to the activity's onViewClicked. unbind undoes both. Every
 * listed id must exist in the layout with the declared type, otherwise construction throws an
 * exception that names the field or method.
 */
package com.team.jufou.ui.activity.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class ReleaseSuccessActivity_ViewBinding implements Unbinder {
  private ReleaseSuccessActivity target;

  /**
   * Kept only for unbind, and it is the same View as target.returnMarket.
   */
  private View returnMarketClickView;

  private View backClickView;

  private View detailsClickView;

  @UiThread
  public ReleaseSuccessActivity_ViewBinding(ReleaseSuccessActivity target) {
    // Uses the decor view, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseSuccessActivity_ViewBinding(final ReleaseSuccessActivity target, View source) {
    this.target = target;

    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // isNew is bound as a TextView, though initWidget only toggles its visibility.
    target.isNew = Utils.findRequiredViewAsType(source, R.id.isNew, "field 'isNew'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.return_market, "field 'returnMarket' and method 'onViewClicked'");
    target.returnMarket = Utils.castView(view, R.id.return_market, "field 'returnMarket'", TextView.class);
    returnMarketClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // back and details are click-only, and their listeners call the same handler, which tells them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.details, "method 'onViewClicked'");
    detailsClickView = view;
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
    // The local copy lets the activity's fields be cleared after this.target is released, and a
    // second unbind finds null and throws.
    ReleaseSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsImg = null;
    target.goodsName = null;
    target.price = null;
    target.isNew = null;
    target.returnMarket = null;

    // Detaching the listeners stops the views from holding the anonymous listeners that capture
    // the activity.
    returnMarketClickView.setOnClickListener(null);
    returnMarketClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    detailsClickView.setOnClickListener(null);
    detailsClickView = null;
  }
}
