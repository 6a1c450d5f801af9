/*
 * Connects SendRedPacketActivity to its layout for ButterKnife: the constructor looks up every
 * annotated view by id, stores it in the activity's field and sends clicks on the two tabs and the
 * send button to onViewClicked. It keeps its own references to those three clickable views so
 * unbind can detach their listeners. unbind then clears every field it filled, and a second call
 * fails.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class SendRedPacketActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; a null value marks the bindings as already cleared.
   */
  private SendRedPacketActivity target;

  /**
   * Kept only so unbind can remove the click listener it attached.
   */
  private View layRandomView;
  private View layOrdinaryView;
  private View sendView;

  public SendRedPacketActivity_ViewBinding(SendRedPacketActivity target) {
    // With no root view given, the window's decor view is searched, so every id in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SendRedPacketActivity_ViewBinding(final SendRedPacketActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and the description names the field in that
    // error.
    target.dividerRandom = Utils.findRequiredView(source, R.id.divider_random, "field 'dividerRandom'");
    target.dividerOrdinary = Utils.findRequiredView(source, R.id.divider_ordinary, "field 'dividerOrdinary'");
    // The typed lookup also checks that the found view is an EditText before storing it.
    target.randomAmount = Utils.findRequiredViewAsType(source, R.id.random_amount, "field 'randomAmount'", EditText.class);
    target.randomAmountTip = Utils.findRequiredViewAsType(source, R.id.random_amount_tip, "field 'randomAmountTip'", TextView.class);
    target.randomNum = Utils.findRequiredViewAsType(source, R.id.random_num, "field 'randomNum'", EditText.class);
    target.randomGroupUser = Utils.findRequiredViewAsType(source, R.id.random_group_user, "field 'randomGroupUser'", TextView.class);
    target.randomNumTip = Utils.findRequiredViewAsType(source, R.id.random_num_tip, "field 'randomNumTip'", TextView.class);
    target.randomContent = Utils.findRequiredViewAsType(source, R.id.random_content, "field 'randomContent'", EditText.class);
    target.layRandomContent = Utils.findRequiredViewAsType(source, R.id.lay_random_content, "field 'layRandomContent'", LinearLayout.class);
    target.ordinaryAmountLeft = Utils.findRequiredViewAsType(source, R.id.ordinary_amount_left, "field 'ordinaryAmountLeft'", TextView.class);
    target.ordinaryAmount = Utils.findRequiredViewAsType(source, R.id.ordinary_amount, "field 'ordinaryAmount'", EditText.class);
    target.ordinaryAmountTip = Utils.findRequiredViewAsType(source, R.id.ordinary_amount_tip, "field 'ordinaryAmountTip'", TextView.class);
    target.ordinaryNum = Utils.findRequiredViewAsType(source, R.id.ordinary_num, "field 'ordinaryNum'", EditText.class);
    target.ordinaryNumTip = Utils.findRequiredViewAsType(source, R.id.ordinary_num_tip, "field 'ordinaryNumTip'", TextView.class);
    target.ordinaryGroupUser = Utils.findRequiredViewAsType(source, R.id.ordinary_group_user, "field 'ordinaryGroupUser'", TextView.class);
    target.ordinaryContent = Utils.findRequiredViewAsType(source, R.id.ordinary_content, "field 'ordinaryContent'", EditText.class);
    target.layOrdinaryContent = Utils.findRequiredViewAsType(source, R.id.lay_ordinary_content, "field 'layOrdinaryContent'", LinearLayout.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_random, "method 'onViewClicked'");
    layRandomView = view;
    // DebouncingOnClickListener drops quick repeat clicks before onViewClicked is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_ordinary, "method 'onViewClicked'");
    layOrdinaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "method 'onViewClicked'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendRedPacketActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerRandom = null;
    target.dividerOrdinary = null;
    target.randomAmount = null;
    target.randomAmountTip = null;
    target.randomNum = null;
    target.randomGroupUser = null;
    target.randomNumTip = null;
    target.randomContent = null;
    target.layRandomContent = null;
    target.ordinaryAmountLeft = null;
    target.ordinaryAmount = null;
    target.ordinaryAmountTip = null;
    target.ordinaryNum = null;
    target.ordinaryNumTip = null;
    target.ordinaryGroupUser = null;
    target.ordinaryContent = null;
    target.layOrdinaryContent = null;
    target.amount = null;

    // Removing the listeners stops the views from holding the activity through the anonymous click
    // listeners.
    layRandomView.setOnClickListener(null);
    layRandomView = null;
    layOrdinaryView.setOnClickListener(null);
    layOrdinaryView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
