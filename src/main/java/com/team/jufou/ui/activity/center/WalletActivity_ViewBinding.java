/*
 * Finds WalletActivity's views in a root view, stores five of them on the activity, and gives
 * seven clickable views debounced listeners that all call onViewClicked with the tapped view.
 * Three views (recharge, cash and the red-details row) are both fields and click targets, so each
 * is looked up once and then cast. The other four click targets are kept only in this class.
 * unbind reverses all of this and may run only once.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * Each of these seven fields holds one click target so that unbind can remove its listener
   * later.
   */
  private View view7f0901e4;

  private View view7f0901e1;

  private View view7f0902ef;

  private View view7f090007;

  private View view7f090006;

  private View view7f090008;

  private View view7f090034;

  /**
   * Searches the decor view, so ids anywhere in the activity's window are found.
   */
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // layTitle is bound as a field but gets no listener.
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", RelativeLayout.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    // The view is fetched once and then cast, so the field and the listener share one lookup. The
    // cast throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.recharge, "field 'recharge' and method 'onViewClicked'");
    target.recharge = Utils.castView(view, R.id.recharge, "field 'recharge'", TextView.class);
    view7f0901e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cash, "field 'cash' and method 'onViewClicked'");
    target.cash = Utils.castView(view, R.id.cash, "field 'cash'", TextView.class);
    view7f0901e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_red_details, "field 'layRedDetails' and method 'onViewClicked'");
    target.layRedDetails = Utils.castView(view, R.id.lay_red_details, "field 'layRedDetails'", RelativeLayout.class);
    view7f0902ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four ids get listeners only; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.lay_change_details, "method 'onViewClicked'");
    view7f090007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_auth, "method 'onViewClicked'");
    view7f090006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_bank, "method 'onViewClicked'");
    view7f090008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f090034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // Fails on a second call because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.layTitle = null;
    target.balance = null;
    target.recharge = null;
    target.cash = null;
    target.layRedDetails = null;

    // Removing each listener releases the inner class that holds the activity.
    view7f0901e4.setOnClickListener(null);
    view7f0901e4 = null;
    view7f0901e1.setOnClickListener(null);
    view7f0901e1 = null;
    view7f0902ef.setOnClickListener(null);
    view7f0902ef = null;
    view7f090007.setOnClickListener(null);
    view7f090007 = null;
    view7f090006.setOnClickListener(null);
    view7f090006 = null;
    view7f090008.setOnClickListener(null);
    view7f090008 = null;
    view7f090034.setOnClickListener(null);
    view7f090034 = null;
  }
}
