/*
 * Wires MyAddressActivity's views from the window's decor view. It puts the address list
 * RecyclerView into the activity's field and sends clicks on the add view to onViewClicked through
 * a debouncing listener. unbind may run only once; it clears the field and removes that listener.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class MyAddressActivity_ViewBinding implements Unbinder {
  private MyAddressActivity target;

  private View addView;

  public MyAddressActivity_ViewBinding(MyAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
    this.target = target;

    View view;
    target.addressList = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'addressList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyAddressActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressList = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}

