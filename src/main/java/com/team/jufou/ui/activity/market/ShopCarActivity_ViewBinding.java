/*
 * Binds ShopCarActivity's fields to its layout and routes clicks on edit, settlement and delete to
 * one onViewClicked(View), which tells them apart by id. unbind clears the fields and detaches
 * those three listeners, so the activity must not touch its views after that.
 */
package com.team.jufou.ui.activity.market;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class ShopCarActivity_ViewBinding implements Unbinder {
  private ShopCarActivity target;

  /**
   * The clickable views are held here so their listeners can be removed in unbind. The names are
   * used as they stand.
   */
  private View view7f080127;

  private View view7f0803a2;

  private View view7f08010e;

  /**
   * Binds against the window's decor view.
   */
  public ShopCarActivity_ViewBinding(ShopCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopCarActivity_ViewBinding(final ShopCarActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if a view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
    view7f080127 = view;
    // The clicked view is passed on as p0 so that onViewClicked can switch on its id. Quick
    // repeated taps are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopCarList = Utils.findRequiredViewAsType(source, R.id.shop_car_list, "field 'shopCarList'", RecyclerView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.laySettlement = Utils.findRequiredViewAsType(source, R.id.lay_settlement, "field 'laySettlement'", LinearLayout.class);
    target.allChoice = Utils.findRequiredViewAsType(source, R.id.all_choice, "field 'allChoice'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.settlement, "field 'settlement' and method 'onViewClicked'");
    target.settlement = Utils.castView(view, R.id.settlement, "field 'settlement'", TextView.class);
    view7f0803a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    view7f08010e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopCarActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.shopCarList = null;
    target.price = null;
    target.laySettlement = null;
    target.allChoice = null;
    target.settlement = null;
    target.delete = null;

    // Each listener is removed and its reference dropped, so the views no longer call back into
    // the released activity.
    view7f080127.setOnClickListener(null);
    view7f080127 = null;
    view7f0803a2.setOnClickListener(null);
    view7f0803a2 = null;
    view7f08010e.setOnClickListener(null);
    view7f08010e = null;
  }
}
