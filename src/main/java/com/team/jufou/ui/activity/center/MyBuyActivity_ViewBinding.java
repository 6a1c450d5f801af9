/*
 * Binds MyBuyActivity's order list and refresh layout from the decor view into its fields and
 * clears both on unbind; no click listeners are bound, as the activity sets its own.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.team.jufou.R;

public class MyBuyActivity_ViewBinding implements Unbinder {
  private MyBuyActivity target;

  public MyBuyActivity_ViewBinding(MyBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBuyActivity_ViewBinding(final MyBuyActivity target, View source) {
    this.target = target;

    target.goodList = Utils.findRequiredViewAsType(source, R.id.good_list, "field 'goodList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyBuyActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodList = null;
    target.refresh = null;
  }
}

