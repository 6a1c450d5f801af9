/*
 * Connects MyReleaseActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required view and casts it into the activity's field. It keeps the
 * clickable views and sends their clicks through debouncing listeners to onViewClicked. unbind
 * reverses all of this and may be called only once.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.team.jufou.R;

public class MyReleaseActivity_ViewBinding implements Unbinder {
  private MyReleaseActivity target;

  private View view7f080363;

  private View view7f0803a5;

  private View view7f08034a;

  public MyReleaseActivity_ViewBinding(MyReleaseActivity target) {
    // With no root given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyReleaseActivity_ViewBinding(final MyReleaseActivity target, View source) {
    this.target = target;

    View view;
    // The sale tab is both a bound field and a click source, so the same view is cast into the
    // field and also kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.sale, "field 'sale' and method 'onViewClicked'");
    target.sale = Utils.castView(view, R.id.sale, "field 'sale'", TextView.class);
    view7f080363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shelf, "field 'shelf' and method 'onViewClicked'");
    target.shelf = Utils.castView(view, R.id.shelf, "field 'shelf'", TextView.class);
    view7f0803a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodList = Utils.findRequiredViewAsType(source, R.id.good_list, "field 'goodList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The release button has no field; it is looked up only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.release, "method 'onViewClicked'");
    view7f08034a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyReleaseActivity target = this.target;
    // target is set to null on the first call, so a second unbind fails here instead of clearing
    // everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sale = null;
    target.shelf = null;
    target.goodList = null;
    target.refresh = null;

    // Removing the listeners stops the kept views from pointing back to the activity.
    view7f080363.setOnClickListener(null);
    view7f080363 = null;
    view7f0803a5.setOnClickListener(null);
    view7f0803a5 = null;
    view7f08034a.setOnClickListener(null);
    view7f08034a = null;
  }
}
