/*
 * Binds SinglePickerDialog's wheel and title to its fields and routes cancel and sure clicks to
 * onViewClicked through debouncing listeners. unbind clears both the fields and the listeners, and
 * works only once.
 */
package com.team.jufou.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.team.jufou.R;

public class SinglePickerDialog_ViewBinding implements Unbinder {
  private SinglePickerDialog target;

  private View view7f0800ca;

  private View view7f0803d4;

  public SinglePickerDialog_ViewBinding(SinglePickerDialog target) {
    // This is the form reached by binding the dialog itself, so it has to run after
    // setContentView; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SinglePickerDialog_ViewBinding(final SinglePickerDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the field's name if the view is missing or has a different
    // type.
    target.wheel = Utils.findRequiredViewAsType(source, R.id.wheel, "field 'wheel'", WheelView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view7f0800ca = view;
    // Debouncing drops a second tap that arrives before the first one has been handled.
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
    SinglePickerDialog target = this.target;
    // A repeat call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheel = null;
    target.title = null;

    view7f0800ca.setOnClickListener(null);
    view7f0800ca = null;
    view7f0803d4.setOnClickListener(null);
    view7f0803d4 = null;
  }
}
