/*
 * Shows and edits the management settings of one group chat. initWidget reads the SessionInfo
 * extra, and each onResume asks the presenter for the group details by its toId, so the screen
 * refreshes whenever the user comes back from a sub-screen it opened. onGetGroupDetailsSuccess
 * caches the returned GroupDetailsEntity and uses it to show or hide rows and set the switches:
 * creator-only rows are shown when userType is "myCreate". Tapping a row opens a sub-screen with
 * the group id. Tapping a switch sends its new checked state through setGroupSwitch, and
 * onSetGroupSwitchSuccess writes the reported value back to the matching switch.
 */
package com.team.jufou.ui.activity.chat;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.GroupManageContract;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.presenter.GroupManagePresenter;
import com.team.jufou.ui.activity.center.VIPActivity;
import com.team.jufou.ui.widget.TipDialog;
import com.team.jufou.utils.config.LocalConfig;

public class GroupManageActivity extends BaseActivity<GroupManagePresenter> implements GroupManageContract.IGroupManageView{
    @BindView(R.id.manager)
    TextView manager;
    @BindView(R.id.lay_manager)
    RelativeLayout layManager;
    @BindView(R.id.red_money)
    Switch redMoney;
    @BindView(R.id.lay_red_money)
    RelativeLayout layRedMoney;
    @BindView(R.id.unfinished_red)
    Switch unfinishedRed;
    @BindView(R.id.lay_unfinished_red)
    RelativeLayout layUnfinishedRed;
    @BindView(R.id.protect)
    Switch protect;
    @BindView(R.id.verification)
    Switch verification;
    @BindView(R.id.advertisement)
    Switch advertisement;
    @BindView(R.id.lay_owner)
    LinearLayout layOwner;
    @BindView(R.id.lay_red_packet)
    RelativeLayout layRedPacket;
    @BindView(R.id.lay_setting_owner)
    RelativeLayout laySettingOwner;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.lay_vip)
    RelativeLayout layVip;
    @BindView(R.id.forbidden_num)
    TextView forbiddenNum;
    @BindView(R.id.lay_helper)
    RelativeLayout layHelper;
    /**
     * Read from the launching intent in initWidget; its toId is the group id sent to every
     * presenter call and every sub-screen started here.
     */
    private SessionInfo sessionInfo;
    /**
     * Null until the first details response arrives; onViewClicked ignores the rows that read it
     * while it is still null.
     */
    private GroupDetailsEntity groupEntity;

    @Override
    public GroupManagePresenter initPresenter() {
        return new GroupManagePresenter(this);
    }

    @Override
    protected void onResume() {
        // Runs after initWidget, so sessionInfo has already been read from the intent.
        super.onResume();
        // Fetching on every resume rather than once lets counts changed in a sub-screen, such as
        // the number of managers, show up on return.
        getPresenter().getGroupDetails(sessionInfo.toId);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        sessionInfo = (SessionInfo) getIntent().getSerializableExtra("sessionInfo");
        if(sessionInfo == null) toast("数据异常");

    }

    @Override
    public int getResId() {
        return R.layout.activity_group_manage;
    }

    /**
     * One handler for every clickable row and switch; the same thirteen ids get a listener that
     * forwards here.
     */
    @OnClick({R.id.lay_helper, R.id.lay_manager, R.id.lay_setting_owner, R.id.lay_forbidden, R.id.lay_inactive, R.id.lay_withdraw, R.id.lay_red_packet, R.id.red_money, R.id.unfinished_red, R.id.protect, R.id.verification, R.id.advertisement, R.id.lay_vip})
    public void onViewClicked(View view) {
        // Only the manager, forbidden and VIP rows read groupEntity fields, so only those taps are
        // dropped before details have loaded; the other rows need only sessionInfo.
        if (groupEntity == null && (view.getId() == R.id.lay_manager || view.getId() == R.id.lay_forbidden || view.getId() == R.id.lay_vip)) return;
        switch (view.getId()) {
            case R.id.lay_manager:
                Intent intent = new Intent(this, GroupSetManagerActivity.class);
                intent.putExtra("groupId", sessionInfo.toId);
                // The manager cap comes from the loaded details, not from sessionInfo.
                intent.putExtra("maxManager", groupEntity.groupManagerNum);
                startActivity(intent);
                break;
            case R.id.lay_red_packet:
                intent = new Intent(this, GroupRedManageActivity.class);
                intent.putExtra("groupId", sessionInfo.toId);
                startActivity(intent);
                break;
            case R.id.lay_forbidden:
                intent = new Intent(this, ForbiddenActivity.class);
                intent.putExtra("groupId", sessionInfo.toId);
                // Passes the group-wide mute flag from the loaded details along with the group id.
                intent.putExtra("isForbidden", groupEntity.isForbidden);
                startActivity(intent);
                break;
            case R.id.lay_withdraw:
                intent = new Intent(this, GroupWithdrawActivity.class);
                intent.putExtra("groupId", sessionInfo.toId);
                startActivity(intent);
                break;
            case R.id.lay_inactive:
                intent = new Intent(this, GroupInactiveActivity.class);
                intent.putExtra("groupId", sessionInfo.toId);
                startActivity(intent);
                break;
            case R.id.lay_helper:
                intent = new Intent(this, GroupHelperDetailsActivity.class);
                intent.putExtra("groupId", sessionInfo.toId);
                startActivity(intent);
                break;
            case R.id.lay_setting_owner:
                intent = new Intent(this, SettingOwnerActivity.class);
                intent.putExtra("groupId", sessionInfo.toId);
                startActivity(intent);
                break;
            case R.id.lay_vip:
                // When groupNum is -1 the user's grade is not checked: the membership dialog is
                // shown and only its sure button opens VIPActivity.
                if(groupEntity.groupNum == -1) {
                    TipDialog dialog = new TipDialog(this);
                    dialog.setOnDialogClickListener(new TipDialog.OnDialogClickListener() {
                        @Override
                        public void onSureClick() {
                            startActivity(new Intent(GroupManageActivity.this, VIPActivity.class));
                        }
                    });
                    dialog.show("提示", "升级为VIP群需开通会员服务", "取消", "去开通");
                    return;
                }
                // Branches on the signed-in user's grade; a grade other than the three cases below
                // does nothing.
                String vip = LocalConfig.getInstance().getUserInfo().grade;
                switch (vip) {
                    case "general":
                        TipDialog dialog = new TipDialog(this);
                        dialog.setOnDialogClickListener(new TipDialog.OnDialogClickListener() {
                            @Override
                            public void onSureClick() {
                                startActivity(new Intent(GroupManageActivity.this, VIPActivity.class));
                            }
                        });
                        dialog.show("提示", "升级为VIP群需开通会员服务", "取消", "去开通");
                        break;
                    case "vip":
                        // Upgrade is offered only while groupNum is greater than vipGroupNum:
                        // groupNum 3 with vipGroupNum 2 leaves 1 and shows the confirm dialog,
                        // while 2 and 2 leaves 0 and shows the limit toast.
                        if(groupEntity.groupNum-groupEntity.vipGroupNum > 0) {
                            dialog = new TipDialog(this);
                            dialog.setOnDialogClickListener(() -> {
                                // The upgrade request is sent only when the user confirms, and it
                                // uses the entity's id rather than sessionInfo.toId.
                                getPresenter().groupUpGrad(groupEntity.id);
                            });
                            dialog.show("提示", "请确认是否升级为VIP群，升级后不可撤销", "取消", "升级");
                        } else {
                            toast("VIP群达到上限");
                        }
                        break;
                    case "superVip":
                        // Same remaining-quota check as the vip case, with SVIP wording in the
                        // dialog and the toast.
                        if(groupEntity.groupNum-groupEntity.vipGroupNum > 0) {
                            dialog = new TipDialog(this);
                            dialog.setOnDialogClickListener(() -> {
                                getPresenter().groupUpGrad(groupEntity.id);
                            });
                            dialog.show("提示", "请确认是否升级为SVIP群，升级后不可撤销", "取消", "升级");
                        } else {
                            toast("SVIP群达到上限");
                        }
                        break;
                }
                break;
            case R.id.red_money:
                // A Switch toggles itself before its click listener runs, so isChecked is already
                // the newly wanted value; the string key names which setting the presenter
                // changes.
                getPresenter().setGroupSwitch(sessionInfo.toId, "isRedPrice", redMoney.isChecked());
                break;
            case R.id.unfinished_red:
                getPresenter().setGroupSwitch(sessionInfo.toId, "isNotGainRed", unfinishedRed.isChecked());
                break;
            case R.id.protect:
                getPresenter().setGroupSwitch(sessionInfo.toId, "isProtect", protect.isChecked());
                break;
            case R.id.verification:
                getPresenter().setGroupSwitch(sessionInfo.toId, "isVerify", verification.isChecked());
                break;
            case R.id.advertisement:
                getPresenter().setGroupSwitch(sessionInfo.toId, "isAdFilter", advertisement.isChecked());
                break;
        }
    }

    @Override
    public void onGetGroupDetailsSuccess(GroupDetailsEntity groupEntity) {
        // Caching the entity is what lets onViewClicked act on the manager, forbidden and VIP
        // rows.
        this.groupEntity = groupEntity;
        manager.setText(groupEntity.adminNum+"个");
        // The owner block, manager row and set-owner row are shown only when userType is
        // "myCreate".
        layOwner.setVisibility(groupEntity.userType.equals("myCreate") ? View.VISIBLE : View.GONE);
        // The helper row needs both the group-aide flag and creator status.
        layHelper.setVisibility((groupEntity.isOpenGroupAide && groupEntity.userType.equals("myCreate")) ? View.VISIBLE : View.GONE);
        layManager.setVisibility(groupEntity.userType.equals("myCreate") ? View.VISIBLE : View.GONE);
        laySettingOwner.setVisibility(groupEntity.userType.equals("myCreate") ? View.VISIBLE : View.GONE);
        redMoney.setChecked(groupEntity.isRedPrice);
        // The red-price row needs red packets enabled and creator status, while the unfinished-red
        // row and the red-packet row below need only groupRed.
        layRedMoney.setVisibility((groupEntity.groupRed && groupEntity.userType.equals("myCreate")) ? View.VISIBLE : View.GONE);
        unfinishedRed.setChecked(groupEntity.isNotGainRed);
        layUnfinishedRed.setVisibility(groupEntity.groupRed ? View.VISIBLE : View.GONE);
        protect.setChecked(groupEntity.isProtect);
        verification.setChecked(groupEntity.isVerify);
        advertisement.setChecked(groupEntity.isAdFilter);
        layRedPacket.setVisibility(groupEntity.groupRed ? View.VISIBLE : View.GONE);
        // With group-wide mute on, the row shows a fixed label in place of the count of muted
        // members.
        forbiddenNum.setText(groupEntity.isForbidden ? "全员禁言" : groupEntity.forbiddenNum + "人");
    }

    @Override
    public void onSetGroupSwitchSuccess(String type, boolean isChecked) {
        switch (type) {
            case "isRedPrice":
                redMoney.setChecked(isChecked);
                break;
            case "isNotGainRed":
                unfinishedRed.setChecked(isChecked);
                break;
            case "isProtect":
                protect.setChecked(isChecked);
                break;
            case "isVerify":
                verification.setChecked(isChecked);
                break;
        }
    }
}
