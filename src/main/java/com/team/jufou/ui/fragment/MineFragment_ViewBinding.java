/*
 * Connects MineFragment to its inflated layout. The constructor looks up three display views and
 * assigns them into the fragment's fields. It then finds thirteen clickable views and gives each
 * one a debouncing listener that forwards the click to target.onViewClicked. Each clickable view
 * is also kept in its own field so that unbind can later detach its listener. unbind clears the
 * fragment's fields, the listeners and the stored views, and works only once per binding.
 */
package com.team.jufou.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

/**
 * Holds the fragment only between construction and unbind; a null target marks the binding as
 * released.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Each view field below keeps one clicked view from the constructor so unbind can remove its
   * listener; they are assigned in the same order as the clicks are bound.
   */
  private View view2131231270;

  private View view2131231844;

  private View view2131231611;

  private View view2131231235;

  private View view2131231216;

  private View view2131230954;

  private View view2131231562;

  private View view2131231616;

  private View view2131230920;

  private View view2131231265;

  private View view2131231238;

  private View view2131231276;

  private View view2131231247;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, citing the quoted description, if the id is absent or the view
    // is not of the given class, so a mismatched layout is reported at bind time.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    // The local view variable is reassigned for each id; the field set right after each lookup is
    // what keeps the reference.
    view = Utils.findRequiredView(source, R.id.lay_info, "method 'onViewClicked'");
    view2131231270 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not open two screens; the clicked view is passed on so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet, "method 'onViewClicked'");
    view2131231844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_setting, "method 'onViewClicked'");
    view2131231611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_collection, "method 'onViewClicked'");
    view2131231235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_authentication, "method 'onViewClicked'");
    view2131231216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.code, "method 'onViewClicked'");
    view2131230954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.release, "method 'onViewClicked'");
    view2131231562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sell, "method 'onViewClicked'");
    view2131231616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy, "method 'onViewClicked'");
    view2131230920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_help, "method 'onViewClicked'");
    view2131231265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_customer, "method 'onViewClicked'");
    view2131231238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_more_setting, "method 'onViewClicked'");
    view2131231276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Feedback is the thirteenth binding, matching the last id in the fragment's @OnClick list.
    view = Utils.findRequiredView(source, R.id.lay_feedback, "method 'onViewClicked'");
    view2131231247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind fail fast with
    // IllegalStateException instead of clearing fields that are already null.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from holding the old views after its view hierarchy
    // is gone.
    target.header = null;
    target.nickname = null;
    target.account = null;

    // Each listener is removed before the reference is dropped, so a discarded view can no longer
    // call back into the fragment.
    view2131231270.setOnClickListener(null);
    view2131231270 = null;
    view2131231844.setOnClickListener(null);
    view2131231844 = null;
    view2131231611.setOnClickListener(null);
    view2131231611 = null;
    view2131231235.setOnClickListener(null);
    view2131231235 = null;
    view2131231216.setOnClickListener(null);
    view2131231216 = null;
    view2131230954.setOnClickListener(null);
    view2131230954 = null;
    view2131231562.setOnClickListener(null);
    view2131231562 = null;
    view2131231616.setOnClickListener(null);
    view2131231616 = null;
    view2131230920.setOnClickListener(null);
    view2131230920 = null;
    view2131231265.setOnClickListener(null);
    view2131231265 = null;
    view2131231238.setOnClickListener(null);
    view2131231238 = null;
    view2131231276.setOnClickListener(null);
    view2131231276 = null;
    view2131231247.setOnClickListener(null);
    view2131231247 = null;
  }
}
