/*
 * Binds PerfectInfoActivity's two text inputs and its avatar image from a root view. Clicks on the
 * avatar, the WeChat button and the submit button all go, each through a debouncing listener, to
 * the activity's one onViewClicked(View) handler. The WeChat and submit views get no activity
 * field; they are kept here only so unbind can detach their listeners. unbind may run once and
 * clears both the activity fields and those listeners.
 */
package com.team.jufou.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class PerfectInfoActivity_ViewBinding implements Unbinder {
  private PerfectInfoActivity target;

  private View headerView;

  private View wechatView;

  private View sureView;

  public PerfectInfoActivity_ViewBinding(PerfectInfoActivity target) {
    // With no explicit root, ids are searched in the window's decor view, meaning the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PerfectInfoActivity_ViewBinding(final PerfectInfoActivity target, View source) {
    this.target = target;

    View view;
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", EditText.class);
    target.invite = Utils.findRequiredViewAsType(source, R.id.invite, "field 'invite'", EditText.class);
    // The avatar view is stored on the activity as an ImageView and is also made clickable;
    // castView throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.header, "field 'header' and method 'onViewClicked'");
    target.header = Utils.castView(view, R.id.header, "field 'header'", ImageView.class);
    headerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat, "method 'onViewClicked'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    PerfectInfoActivity target = this.target;
    // A second unbind call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.nickname = null;
    target.invite = null;

    headerView.setOnClickListener(null);
    headerView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}

