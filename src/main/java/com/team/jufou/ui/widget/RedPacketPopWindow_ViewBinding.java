/*
 * Connects a RedPacketPopWindow to its inflated layout. The constructor looks up header, nickname,
 * content, open, bottom and details by id and fails if any required view is missing. It routes
 * clicks on open, details and close to target.onViewClicked through debouncing listeners. unbind()
 * clears the fields and listeners and may run only once; a second call throws
 * IllegalStateException.
 */
package com.team.jufou.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class RedPacketPopWindow_ViewBinding implements Unbinder {
  private RedPacketPopWindow target;

  /**
   * Keeps the open view so unbind() can remove its click listener; view7f080119 and view7f0800e7
   * do the same for details and close.
   */
  private View view7f0802d8;

  private View view7f080119;

  private View view7f0800e7;

  public RedPacketPopWindow_ViewBinding(final RedPacketPopWindow target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // open is looked up once and used both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.open, "field 'open' and method 'onViewClicked'");
    target.open = Utils.castView(view, R.id.open, "field 'open'", ImageView.class);
    view7f0802d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.details, "field 'details' and method 'onViewClicked'");
    target.details = Utils.castView(view, R.id.details, "field 'details'", TextView.class);
    view7f080119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // close gets only a click listener; it has no field on the target.
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    view7f0800e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedPacketPopWindow target = this.target;
    // A null target marks the binding as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.nickname = null;
    target.content = null;
    target.open = null;
    target.bottom = null;
    target.details = null;

    view7f0802d8.setOnClickListener(null);
    view7f0802d8 = null;
    view7f080119.setOnClickListener(null);
    view7f080119 = null;
    view7f0800e7.setOnClickListener(null);
    view7f0800e7 = null;
  }
}
