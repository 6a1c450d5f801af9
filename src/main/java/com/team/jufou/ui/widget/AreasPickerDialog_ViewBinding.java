/*
 * Connects an AreasPickerDialog to its layout. It looks up the three wheel views into the dialog's
 * fields and routes both the cancel and sure buttons to the one onViewClicked(View) method, which
 * tells them apart by id. unbind() reverses this by clearing the fields and both click listeners.
 */
package com.team.jufou.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.team.jufou.R;

public class AreasPickerDialog_ViewBinding implements Unbinder {
  private AreasPickerDialog target;

  private View view7f0800ca;

  private View view7f0803d4;

  public AreasPickerDialog_ViewBinding(AreasPickerDialog target) {
    // Uses the dialog's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AreasPickerDialog_ViewBinding(final AreasPickerDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a WheelView, so a mismatched
    // layout fails at bind time.
    target.province = Utils.findRequiredViewAsType(source, R.id.province, "field 'province'", WheelView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", WheelView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view7f0800ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    view7f0803d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AreasPickerDialog target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.province = null;
    target.city = null;
    target.area = null;

    view7f0800ca.setOnClickListener(null);
    view7f0800ca = null;
    view7f0803d4.setOnClickListener(null);
    view7f0803d4 = null;
  }
}
