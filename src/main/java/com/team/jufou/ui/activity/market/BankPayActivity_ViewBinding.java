/*
 * Uses ButterKnife to bind BankPayActivity's webView field and to route clicks on the sure button
 * to onViewClicked, passing the clicked view along. unbind clears the field and the listener, and
 * it throws if called a second time.
 */
package com.team.jufou.ui.activity.market;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class BankPayActivity_ViewBinding implements Unbinder {
  private BankPayActivity target;

  private View sureView;

  public BankPayActivity_ViewBinding(BankPayActivity target) {
    // Looks the views up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BankPayActivity_ViewBinding(final BankPayActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception if web_view is absent or is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BankPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    // After this, clicks on the button no longer call into the activity.
    sureView.setOnClickListener(null);
    sureView = null;
  }
}

