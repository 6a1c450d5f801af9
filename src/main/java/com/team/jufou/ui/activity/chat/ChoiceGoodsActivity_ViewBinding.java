/*
 * Binds ChoiceGoodsActivity. The constructors find the goods list and the refresh layout by ID and
 * store them in the activity, then attach a debounced click on the confirm view that calls
 * onViewClicked. The confirm view is stored only in this binding, so that unbind can remove its
 * listener.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.team.jufou.R;

public class ChoiceGoodsActivity_ViewBinding implements Unbinder {
  private ChoiceGoodsActivity target;

  private View sureView;

  public ChoiceGoodsActivity_ViewBinding(ChoiceGoodsActivity target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceGoodsActivity_ViewBinding(final ChoiceGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'goodsList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChoiceGoodsActivity target = this.target;
    // The guard makes a second unbind fail with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsList = null;
    target.refresh = null;

    // Drops the listener so later clicks can't reach the released activity.
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
