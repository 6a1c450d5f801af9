/*
 * Attaches debounced click listeners to eight payment-category views of LifePaymentActivity. All
 * of them forward to the activity's single onViewClicked(View), which must tell them apart by the
 * view passed in. No view is stored on the activity, so unbind only detaches these listeners and
 * marks the binding cleared; it may be called once.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class LifePaymentActivity_ViewBinding implements Unbinder {
  private LifePaymentActivity target;

  /**
   * Each of these eight fields holds one clickable view for unbind; none of them is exposed to the
   * activity.
   */
  private View chinaunicomClick;

  private View chinamobileClick;

  private View chinatelecomClick;

  private View tvEnergyClick;

  private View tvWaterClick;

  private View tvGasClick;

  private View tvOilClick;

  private View tvPropertyClick;

  public LifePaymentActivity_ViewBinding(LifePaymentActivity target) {
    // Without an explicit root, ids are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LifePaymentActivity_ViewBinding(final LifePaymentActivity target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws IllegalStateException if the layout lacks this id, so all eight ids
    // must exist in the activity's layout.
    view = Utils.findRequiredView(source, R.id.chinaunicom, "method 'onViewClicked'");
    chinaunicomClick = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // runs its reset, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chinamobile, "method 'onViewClicked'");
    chinamobileClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chinatelecom, "method 'onViewClicked'");
    chinatelecomClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_energy, "method 'onViewClicked'");
    tvEnergyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_water, "method 'onViewClicked'");
    tvWaterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gas, "method 'onViewClicked'");
    tvGasClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oil, "method 'onViewClicked'");
    tvOilClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_property, "method 'onViewClicked'");
    tvPropertyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LifePaymentActivity target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners means the views no longer hold the anonymous classes that capture the
    // activity.
    chinaunicomClick.setOnClickListener(null);
    chinaunicomClick = null;
    chinamobileClick.setOnClickListener(null);
    chinamobileClick = null;
    chinatelecomClick.setOnClickListener(null);
    chinatelecomClick = null;
    tvEnergyClick.setOnClickListener(null);
    tvEnergyClick = null;
    tvWaterClick.setOnClickListener(null);
    tvWaterClick = null;
    tvGasClick.setOnClickListener(null);
    tvGasClick = null;
    tvOilClick.setOnClickListener(null);
    tvOilClick = null;
    tvPropertyClick.setOnClickListener(null);
    tvPropertyClick = null;
  }
}
