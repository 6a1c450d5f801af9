/*
 * Binds RedStatisticsActivity's annotated fields and its click handler to views found under a root
 * view, and undoes this in unbind. The constructor looks up each required view by id, casts it
 * into the target's field, and routes clicks on the receive and send views to onViewClicked
 * through a debouncing listener. It keeps those two views in fields so that unbind can detach
 * their listeners. unbind nulls every field and listener, and it can succeed only once.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.team.jufou.R;

public class RedStatisticsActivity_ViewBinding implements Unbinder {
  private RedStatisticsActivity target;

  private View view7f08033b;

  private View view7f080381;

  public RedStatisticsActivity_ViewBinding(RedStatisticsActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RedStatisticsActivity_ViewBinding(final RedStatisticsActivity target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    // One lookup both fills tvReceive and receives the click listener, which is why the message
    // names the field and the method.
    view = Utils.findRequiredView(source, R.id.receive, "field 'tvReceive' and method 'onViewClicked'");
    target.tvReceive = Utils.castView(view, R.id.receive, "field 'tvReceive'", TextView.class);
    view7f08033b = view;
    // The debouncing listener drops a quick repeat tap before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.send, "field 'tvSend'", TextView.class);
    view7f080381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recordList = Utils.findRequiredViewAsType(source, R.id.record_list, "field 'recordList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RedStatisticsActivity target = this.target;
    // A second unbind throws here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.title = null;
    target.amount = null;
    target.num = null;
    target.tvReceive = null;
    target.tvSend = null;
    target.recordList = null;
    target.refresh = null;

    // Removing the listeners stops these views from holding a reference back to the activity.
    view7f08033b.setOnClickListener(null);
    view7f08033b = null;
    view7f080381.setOnClickListener(null);
    view7f080381 = null;
  }
}
