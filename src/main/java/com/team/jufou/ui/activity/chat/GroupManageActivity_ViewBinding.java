/*
 * Connects GroupManageActivity's annotated fields and its click handler to views in the activity's
 * layout. The constructor looks up each required view by id and casts it into the matching field.
 * For thirteen clickable ids it installs a debouncing listener that forwards to onViewClicked;
 * three of these (inactive, withdraw, forbidden) have no activity field and are held only here.
 * unbind undoes this by nulling the activity's fields and removing every listener, and a second
 * call throws.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class GroupManageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the bindings as already cleared.
   */
  private GroupManageActivity target;

  /**
   * Each Clickable field keeps the view that received a listener so unbind can detach it,
   * including the rows the activity holds no field for.
   */
  private View layManagerClickable;
  private View redMoneyClickable;
  private View unfinishedRedClickable;
  private View protectClickable;
  private View verificationClickable;
  private View advertisementClickable;
  private View layRedPacketClickable;
  private View laySettingOwnerClickable;
  private View layVipClickable;
  private View layHelperClickable;
  private View layInactiveClickable;
  private View layWithdrawClickable;
  private View layForbiddenClickable;

  public GroupManageActivity_ViewBinding(GroupManageActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong type fails here, and the quoted
   * text names the field or method in the error message.
   */
  public GroupManageActivity_ViewBinding(final GroupManageActivity target, View source) {
    this.target = target;

    View view;
    target.manager = Utils.findRequiredViewAsType(source, R.id.manager, "field 'manager'", TextView.class);
    // A row that is both a field and a click target is found once and then cast, so the same View
    // fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.lay_manager, "field 'layManager' and method 'onViewClicked'");
    target.layManager = Utils.castView(view, R.id.lay_manager, "field 'layManager'", RelativeLayout.class);
    layManagerClickable = view;
    // The debouncing listener ignores further clicks until a reset it posts to the main thread has
    // run, so a burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.red_money, "field 'redMoney' and method 'onViewClicked'");
    target.redMoney = Utils.castView(view, R.id.red_money, "field 'redMoney'", Switch.class);
    redMoneyClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unfinished_red, "field 'unfinishedRed' and method 'onViewClicked'");
    target.unfinishedRed = Utils.castView(view, R.id.unfinished_red, "field 'unfinishedRed'", Switch.class);
    unfinishedRedClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.protect, "field 'protect' and method 'onViewClicked'");
    target.protect = Utils.castView(view, R.id.protect, "field 'protect'", Switch.class);
    protectClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verification, "field 'verification' and method 'onViewClicked'");
    target.verification = Utils.castView(view, R.id.verification, "field 'verification'", Switch.class);
    verificationClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.advertisement, "field 'advertisement' and method 'onViewClicked'");
    target.advertisement = Utils.castView(view, R.id.advertisement, "field 'advertisement'", Switch.class);
    advertisementClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one call and get no listener.
    target.layOwner = Utils.findRequiredViewAsType(source, R.id.lay_owner, "field 'layOwner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_red_packet, "field 'layRedPacket' and method 'onViewClicked'");
    target.layRedPacket = Utils.castView(view, R.id.lay_red_packet, "field 'layRedPacket'", RelativeLayout.class);
    layRedPacketClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layRedMoney = Utils.findRequiredViewAsType(source, R.id.lay_red_money, "field 'layRedMoney'", RelativeLayout.class);
    target.layUnfinishedRed = Utils.findRequiredViewAsType(source, R.id.lay_unfinished_red, "field 'layUnfinishedRed'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_setting_owner, "field 'laySettingOwner' and method 'onViewClicked'");
    target.laySettingOwner = Utils.castView(view, R.id.lay_setting_owner, "field 'laySettingOwner'", RelativeLayout.class);
    laySettingOwnerClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound to a field but given no listener.
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_vip, "field 'layVip' and method 'onViewClicked'");
    target.layVip = Utils.castView(view, R.id.lay_vip, "field 'layVip'", RelativeLayout.class);
    layVipClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_helper, "field 'layHelper' and method 'onViewClicked'");
    target.layHelper = Utils.castView(view, R.id.lay_helper, "field 'layHelper'", RelativeLayout.class);
    layHelperClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.forbiddenNum = Utils.findRequiredViewAsType(source, R.id.forbidden_num, "field 'forbiddenNum'", TextView.class);
    // Found only to receive clicks; the activity has no field for this row.
    view = Utils.findRequiredView(source, R.id.lay_inactive, "method 'onViewClicked'");
    layInactiveClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_withdraw, "method 'onViewClicked'");
    layWithdrawClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_forbidden, "method 'onViewClicked'");
    layForbiddenClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets this.target be cleared first while the activity's fields can still
    // be reached.
    GroupManageActivity target = this.target;
    // Rejects a second unbind instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field so the activity holds no views after unbind.
    target.manager = null;
    target.layManager = null;
    target.redMoney = null;
    target.unfinishedRed = null;
    target.protect = null;
    target.verification = null;
    target.advertisement = null;
    target.layOwner = null;
    target.layRedPacket = null;
    target.layRedMoney = null;
    target.layUnfinishedRed = null;
    target.laySettingOwner = null;
    target.tvVip = null;
    target.layVip = null;
    target.layHelper = null;
    target.forbiddenNum = null;

    // Each listener is removed before its view is dropped, because the listener refers back to the
    // activity through target.
    layManagerClickable.setOnClickListener(null);
    layManagerClickable = null;
    redMoneyClickable.setOnClickListener(null);
    redMoneyClickable = null;
    unfinishedRedClickable.setOnClickListener(null);
    unfinishedRedClickable = null;
    protectClickable.setOnClickListener(null);
    protectClickable = null;
    verificationClickable.setOnClickListener(null);
    verificationClickable = null;
    advertisementClickable.setOnClickListener(null);
    advertisementClickable = null;
    layRedPacketClickable.setOnClickListener(null);
    layRedPacketClickable = null;
    laySettingOwnerClickable.setOnClickListener(null);
    laySettingOwnerClickable = null;
    layVipClickable.setOnClickListener(null);
    layVipClickable = null;
    layHelperClickable.setOnClickListener(null);
    layHelperClickable = null;
    layInactiveClickable.setOnClickListener(null);
    layInactiveClickable = null;
    layWithdrawClickable.setOnClickListener(null);
    layWithdrawClickable = null;
    layForbiddenClickable.setOnClickListener(null);
    layForbiddenClickable = null;
  }
}
