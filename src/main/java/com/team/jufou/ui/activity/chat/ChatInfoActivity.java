/*
 * Group chat settings screen. initWidget reads a SessionInfo from the intent, and onResume asks
 * the presenter for group details on every return to the screen. onGetGroupDetailsSuccess stores
 * the result in groupEntity and rebuilds the labels, role-dependent rows and the member grid. Taps
 * go through onViewClicked, which does nothing until groupEntity has arrived. Most changes are
 * written to the local database through LiteOrmDBUtil, adjust JPush tags keyed by the group id,
 * and are sent through the presenter, whose success callbacks update the views and the stored
 * session. A new avatar moves from the picker to onActivityResult, then uploadHeader,
 * onUpdateHeaderSuccess, modifyGroupHead and finally onModifyGroupHeaderSuccess.
 */
package com.team.jufou.ui.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.base.MApplication;
import com.team.jufou.contract.ChatInfoContract;
import com.team.jufou.entity.DisturbInfo;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.entity.UploadImageEntity;
import com.team.jufou.entity.UserMark;
import com.team.jufou.event.SocrllMsgEvent;
import com.team.jufou.presenter.ChatInfoPresenter;
import com.team.jufou.ui.adapter.GroupUserAdapter;
import com.team.jufou.ui.widget.EditDialog;
import com.team.jufou.ui.widget.ScheduledClearWindow;
import com.team.jufou.ui.widget.ShareGroupCodeDialog;
import com.team.jufou.ui.widget.TipDialog;
import com.team.jufou.utils.DoubleClickUtils;
import com.team.jufou.utils.GlideEngine;
import com.team.jufou.utils.ImageLoaderUtil;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.Utils;
import com.team.jufou.utils.config.LocalConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class ChatInfoActivity extends BaseActivity<ChatInfoPresenter> implements ChatInfoContract.IChatInfoView {
    /**
     * Intent extra key for the group id sent to the invite and member-list screens; other call
     * sites use the same literal "groupId".
     */
    public static final String GROUPID = "groupId";

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.overhead)
    Switch overhead;
    @BindView(R.id.disturb)
    Switch disturb;
    @BindView(R.id.lay_group_red)
    RelativeLayout layGroupRed;
    @BindView(R.id.disturb_remind)
    Switch disturbRemind;
    @BindView(R.id.lay_disturb_remind)
    LinearLayout layDisturbRemind;
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.vip)
    ImageView vip;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.group_name_next)
    ImageView groupNameNext;
    @BindView(R.id.group_nickname)
    TextView groupNickname;
    @BindView(R.id.group_code)
    TextView groupCode;
    @BindView(R.id.lay_group_header)
    RelativeLayout layGroupHeader;
    @BindView(R.id.lay_group_notice)
    RelativeLayout layGroupNotice;
    @BindView(R.id.lay_group_manage)
    RelativeLayout layGroupManage;
    @BindView(R.id.lay_notice)
    RelativeLayout layNotice;
    @BindView(R.id.lay_clean)
    RelativeLayout layClean;
    @BindView(R.id.lay_group)
    LinearLayout layGroup;
    @BindView(R.id.user_list)
    RecyclerView userList;
    @BindView(R.id.look_more)
    TextView lookMore;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.clean)
    TextView clean;
    @BindView(R.id.group_notice)
    TextView groupNotice;
    @BindView(R.id.notice)
    Switch notice;
    /**
     * Null until the first details response arrives; onViewClicked returns early while it is null,
     * and the grid click listener reads it directly.
     */
    private GroupDetailsEntity groupEntity;
    private GroupUserAdapter adapter;

    /**
     * Backing list for the adapter: at most 24 real members, followed by one trailing placeholder
     * for plain members or two for creators and managers.
     */
    private List<GroupDetailsEntity.MembersBean> membersBeans = new ArrayList<>();
    private SessionInfo sessionInfo;
    /**
     * Local do-not-disturb row for this group, or null when none is stored; the disturb switch
     * creates, updates or deletes it.
     */
    private DisturbInfo disturbInfo;

    @Override
    public ChatInfoPresenter initPresenter() {
        return new ChatInfoPresenter(this);
    }

    /**
     * Refetches on every resume, so changes made in the invite, remove and manage screens appear
     * on return; onActivityResult does not handle request code 1 itself.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().getGroupDetails(sessionInfo.toId);
    }

    @Override
    public int getResId() {
        return R.layout.activity_chat_info;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // toId of this session is used as the group id in every presenter call and extra below.
        sessionInfo = (SessionInfo) getIntent().getSerializableExtra("sessionInfo");
        if (sessionInfo == null) {
            return;
        }
        // Loads any existing do-not-disturb row so the disturb switch can update it rather than
        // insert a duplicate.
        disturbInfo = LiteOrmDBUtil.getDisturbInfo(sessionInfo.toId, sessionInfo.sessionType);
        // A session counts as pinned while overheadTime is positive; the overhead case toggles
        // between 0 and a timestamp.
        overhead.setChecked(sessionInfo.overheadTime > 0);
        disturb.setChecked(sessionInfo.undisturb);
        if (sessionInfo.undisturb) {
            layDisturbRemind.setVisibility(View.VISIBLE);
        }
        disturbRemind.setChecked(sessionInfo.undisturbRemind);
        // Six columns, so the 24-member cap fills four rows before the placeholder cells.
        userList.setLayoutManager(new GridLayoutManager(this, 6));
        adapter = new GroupUserAdapter(true);
        userList.setAdapter(adapter);
        // Positions past the real members are the placeholders added in onGetGroupDetailsSuccess.
        // For a plain member the last cell invites. Otherwise the second-to-last invites and the
        // last removes. Example: a manager's view of 10 members gives 12 items, so position 10
        // invites and position 11 removes.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Drops the tap when isDouble reports a rapid repeat, so a quick double tap cannot
            // open two screens.
            if (DoubleClickUtils.isDouble()) {
                return;
            }
            if (groupEntity.userType.equals("myJoin")) {
                if (position == this.adapter.getItemCount() - 1) {
                    // Invites are blocked when the full member list has reached groupMemberNum;
                    // for example, 200 members with a limit of 200 shows the "group full" toast.
                    if (groupEntity.members.size() >= groupEntity.groupMemberNum) {
                        toast("群人数已达上限");
                        return;
                    }
                    Intent intent = new Intent(this, InvitedMembersActivity.class);
                    intent.putExtra(GROUPID, sessionInfo.toId);
                    startActivityForResult(intent, 1);
                } else {
                    // In a protected group, a plain member can open only the profiles of members
                    // marked as friends.
                    if (groupEntity.isProtect && !this.adapter.getData().get(position).isFriend) {
                        return;
                    }
                    // Tapping your own avatar does nothing.
                    if (TextUtils.equals(this.adapter.getData().get(position).userId, LocalConfig.getInstance().getUserInfo().id)) {
                        return;
                    }
                    Intent intent = new Intent(this, DetailedInfoActivity.class);
                    // The string userId is parsed to a long and passed under the key "firendId",
                    // which DetailedInfoActivity reads.
                    intent.putExtra("firendId", Long.parseLong(this.adapter.getData().get(position).userId));
                    this.startActivity(intent);
                }
            } else {
                if (position == this.adapter.getItemCount() - 2) {
                    if (groupEntity.members.size() >= groupEntity.groupMemberNum) {
                        toast("群人数已达上限");
                        return;
                    }
                    Intent intent = new Intent(this, InvitedMembersActivity.class);
                    intent.putExtra(GROUPID, sessionInfo.toId);
                    startActivityForResult(intent, 1);
                } else if (position == this.adapter.getItemCount() - 1) {
                    Intent it = new Intent(this, DeleteMembersActivity.class);
                    it.putExtra("groupId", sessionInfo.toId);
                    // The removal screen is told whether the viewer is the creator, since only
                    // "myCreate" sets isOwner.
                    it.putExtra("isOwner", groupEntity.userType.equals("myCreate"));
                    startActivityForResult(it, 1);
                } else {
                    if (TextUtils.equals(this.adapter.getData().get(position).userId, LocalConfig.getInstance().getUserInfo().id)) {
                        return;
                    }
                    Intent intent = new Intent(this, DetailedInfoActivity.class);
                    intent.putExtra("firendId", Long.parseLong(this.adapter.getData().get(position).userId));
                    // The group id is passed only when the viewer may act on this member: the
                    // creator for anyone, or a manager for a plain member.
                    if (groupEntity.userType.equals("myCreate") || (groupEntity.userType.equals("myManager") && this.adapter.getData().get(position).userType.equals("myJoin"))) {
                        intent.putExtra("groupId", "" + groupEntity.id);
                    }
                    this.startActivity(intent);
                }
            }

        });
    }

    /**
     * A single handler bound to every settings row and switch; the view id selects the branch.
     */
    @OnClick({R.id.lay_group_header, R.id.lay_group_name, R.id.lay_group_nickname, R.id.lay_group_code, R.id.lay_group_notice,
            R.id.lay_group_manage, R.id.clear_record, R.id.lay_chat_record, R.id.lay_complaint, R.id.lay_clean, R.id.notice,
            R.id.disturb, R.id.disturb_remind, R.id.look_more, R.id.overhead, R.id.lay_group_red, R.id.delete})
    public void onViewClicked(View view) {
        // Ignores taps until details have loaded, because almost every branch reads groupEntity.
        if (groupEntity == null) return;
        switch (view.getId()) {
            case R.id.lay_group_header:
                // Opens a single-image picker with the camera allowed, 1:1 cropping and
                // compression; the result returns to onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .enableCrop(true)
                        .compress(true)
                        .glideOverride(160, 160)
                        .withAspectRatio(1, 1)
                        .rotateEnabled(false)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.lay_group_name:
                // Plain members cannot rename the group.
                if (groupEntity.userType.equals("myJoin")) {
                    return;
                }
                EditDialog dialog = new EditDialog(this);
                dialog.setOnDialogClickListener(tip -> {
                    if (TextUtils.isEmpty(tip)) {
                        toast("群名称不能为空");
                        return;
                    }
                    // Names longer than 16 characters are rejected (17 fails), and an unchanged
                    // name just closes the dialog without a request.
                    if (tip.length() > 16) {
                        toast("群名称不能超过16个字符");
                        return;
                    }
                    if (TextUtils.equals(tip, groupName.getText().toString())) {
                        dialog.dismiss();
                        return;
                    }
                    getPresenter().modifyGroupName(sessionInfo.toId, tip);
                    // Shows the new name before the server answers; onModifyGroupNameSuccess sets
                    // it again and saves it to the session.
                    groupName.setText(tip);
                    dialog.dismiss();
                });
                dialog.show("修改群名称", "请输入群名称", groupName.getText().toString());
                break;
            case R.id.lay_group_nickname:
                EditDialog dialog1 = new EditDialog(this);
                dialog1.setOnDialogClickListener(s -> {
                    // Nicknames are capped at 15 characters; there is no empty check here, so an
                    // empty string is sent as is.
                    if (s.length() > 15) {
                        toast("群昵称不能超过15个字符");
                        return;
                    }

                    getPresenter().modifyGroupNickName(sessionInfo.toId, s);
                    dialog1.dismiss();
                });
                dialog1.show("修改群昵称", "请输入群昵称", groupNickname.getText().toString());
                break;
            case R.id.lay_group_code:  //群二维码
                new ShareGroupCodeDialog(this, sessionInfo).show();
                break;
            case R.id.lay_group_notice: //群公告
                Intent intent1 = new Intent(this, GroupNoticeActivity.class);
                intent1.putExtra("groupId", sessionInfo.toId);
                intent1.putExtra("isJoin", groupEntity.userType.equals("myJoin"));
                if (!TextUtils.isEmpty(groupEntity.notice)) {
                    intent1.putExtra("notice", groupEntity.notice);
                }
                startActivity(intent1);
                break;
            case R.id.lay_group_manage: //群管理
                Intent intent = new Intent(this, GroupManageActivity.class);
                intent.putExtra("sessionInfo", sessionInfo);
                startActivity(intent);
                break;
            case R.id.clear_record: //清除聊天记录
                TipDialog dialog2 = new TipDialog(this);
                // Clears the session preview text, saves the session, deletes its stored messages
                // by session id, then posts SocrllMsgEvent(0) so listeners elsewhere can react.
                dialog2.setOnDialogClickListener(() -> {
                    sessionInfo.latelyMessage = "";
                    LiteOrmDBUtil.update(sessionInfo);
                    LiteOrmDBUtil.deleteMessageBySessionId(sessionInfo.id);
                    dialog2.dismiss();
                    EventBus.getDefault().post(new SocrllMsgEvent(0));
                    toast("已清空聊天记录");
                });
                dialog2.show("提示", "是否清空聊天记录", "取消", "确定");
                break;
            case R.id.lay_chat_record: //查找聊天记录
                // Closes any open ChatRecordActivity first so only one copy is on the stack.
                MApplication.finishActivity(ChatRecordActivity.class);
                Intent intent2 = new Intent(this, ChatRecordActivity.class);
                intent2.putExtra("sessionInfo", sessionInfo);
                intent2.putExtra("isShowMoney", groupEntity.isRedPrice);
                startActivity(intent2);
                break;
            case R.id.lay_complaint: //投诉
                Intent intent3 = new Intent(this, ComplaintActivity.class);
                intent3.putExtra("sessionInfo", sessionInfo);
                startActivity(intent3);
                break;
            case R.id.lay_clean: //定时清空
                // Only creators and managers can set the timed clear; the chosen seconds go to the
                // server and the label is reformatted with Utils.second2String.
                if (!groupEntity.userType.equals("myJoin")) {
                    ScheduledClearWindow window = new ScheduledClearWindow(this);
                    window.setOnSelectedClickListener(second -> {
                        getPresenter().setGroupCleanTime(sessionInfo.toId, second);
                        clean.setText(Utils.second2String(second));
                    });
                    window.show(clean.getText().toString(), header, getWindow());
                }
                break;
            case R.id.notice: //禁止截屏
                // Sends the switch's new state; onSetGroupSwitchSuccess writes the confirmed value
                // back.
                getPresenter().setGroupSwitch(groupEntity.id, "isScreenshot", notice.isChecked());
                break;
            case R.id.disturb: //全局消息免打扰
                // Turning disturb off also clears the @ reminder locally, on its switch and on the
                // server ("isMy" false), because the reminder row is hidden then.
                sessionInfo.undisturb = disturb.isChecked();
                layDisturbRemind.setVisibility(disturb.isChecked() ? View.VISIBLE : View.GONE);
                if (!disturb.isChecked()) {
                    sessionInfo.undisturbRemind = false;
                    disturbRemind.setChecked(false);
                    getPresenter().setGroupMemberSwitch(groupEntity.id, "isMy", false);
                }
                Set<String> set = new HashSet<>();
                set.add(sessionInfo.toId + "");
                // The group-id push tag is removed while disturb is on and added back when it is
                // off.
                if (disturb.isChecked()) {
                    JPushInterface.deleteTags(MApplication.context, 1, set);
                } else {
                    JPushInterface.addTags(MApplication.context, 1, set);
                }
                // First time on: insert a new row. Already stored: mark it on, or delete it and
                // forget it when switched off. This keeps at most one local row per group.
                if (disturbInfo == null && disturb.isChecked()) {
                    disturbInfo = new DisturbInfo();
                    disturbInfo.sessionType = sessionInfo.sessionType;
                    disturbInfo.toId = sessionInfo.toId;
                    disturbInfo.userId = sessionInfo.userId;
                    disturbInfo.undisturb = true;
                    LiteOrmDBUtil.insert(disturbInfo);
                } else if (disturbInfo != null) {
                    if (disturb.isChecked()) {
                        disturbInfo.undisturb = true;
                        LiteOrmDBUtil.update(disturbInfo);
                    } else {
                        LiteOrmDBUtil.deleteDisturbById(disturbInfo.id);
                        disturbInfo = null;
                    }
                }
                LiteOrmDBUtil.update(sessionInfo);
                // The server update comes after the local save, so the local state changes even
                // before the server replies.
                getPresenter().setGroupMemberSwitch(groupEntity.id, "isDisturb", disturb.isChecked());
                break;
            case R.id.disturb_remind: //全局@免打扰
                // Unlike disturb, the reminder adds the group tag when on and removes it when off.
                sessionInfo.undisturbRemind = disturbRemind.isChecked();
                Set<String> set1 = new HashSet<>();
                set1.add(sessionInfo.toId + "");
                if (disturbRemind.isChecked()) {
                    JPushInterface.addTags(MApplication.context, 1, set1);
                } else {
                    JPushInterface.deleteTags(MApplication.context, 1, set1);
                }
                // disturbInfo is created when disturb is switched on, and this switch is only
                // shown while disturb is on.
                disturbInfo.undisturbRemind = disturbRemind.isChecked();
                LiteOrmDBUtil.update(disturbInfo);
                LiteOrmDBUtil.update(sessionInfo);
                getPresenter().setGroupMemberSwitch(groupEntity.id, "isMy", disturbRemind.isChecked());
                break;
            case R.id.look_more:
                Intent intent5 = new Intent(this, GroupMembersActivity.class);
                intent5.putExtra(GROUPID, sessionInfo.toId);
                intent5.putExtra("groupEntity", groupEntity);
                startActivity(intent5);
                break;
            case R.id.overhead:
                // Toggles pinning: a pinned session goes back to 0, and an unpinned one gets the
                // current time in milliseconds as its pin stamp.
                sessionInfo.overheadTime = sessionInfo.overheadTime > 0 ? 0 : System.currentTimeMillis();
                LiteOrmDBUtil.update(sessionInfo);
                break;
            case R.id.delete:
                // The creator dissolves the group and everyone else leaves it; both go through a
                // confirmation dialog before the presenter call.
                if (groupEntity.userType.equals("myCreate")) {  //解散群聊
                    TipDialog dialog3 = new TipDialog(this);
                    dialog3.setOnDialogClickListener(() -> {
                        getPresenter().dismissGroup(sessionInfo.toId);
                        dialog3.dismiss();
                    });
                    dialog3.show("提示", "解散后你将失去和群友的联系\n确定要解散吗？", "取消", "确定");
                } else {//删除并退出
                    TipDialog dialog3 = new TipDialog(this);
                    dialog3.setOnDialogClickListener(() -> {
                        getPresenter().userOutGroup(sessionInfo.toId);
                        dialog3.dismiss();
                    });
                    dialog3.show("提示", "确定删除并退出此群聊吗？", "取消", "确定");
                }
                break;
            case R.id.lay_group_red:
                Intent intent7 = new Intent(this, UnfinishedRedPacketActivity.class);
                intent7.putExtra("groupId", sessionInfo.toId);
                intent7.putExtra("isShowMoney", groupEntity.isRedPrice);
                startActivity(intent7);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetGroupDetailsSuccess(GroupDetailsEntity response) {
        if (response == null) {
            toast("群不存在");
            finish();
            return;
        }
        groupEntity = response;
        toolbarTitle.setText("聊天信息(" + response.memberNum + ")");
        // Grade strings choose the badge; an unknown grade leaves the badge as it was.
        switch (response.grade) {
            case "general":
                vip.setVisibility(View.GONE);
                break;
            case "vip":
                vip.setVisibility(View.VISIBLE);
                vip.setBackgroundResource(R.mipmap.label_vip);
                break;
            case "superVip":
                vip.setVisibility(View.VISIBLE);
                vip.setBackgroundResource(R.mipmap.label_svip);
                break;
            default:
                break;
        }
        // Only the creator sees the avatar row, so only the creator can start the avatar upload.
        if (response.userType.equals("myCreate")) {
            layGroupHeader.setVisibility(View.VISIBLE);
        } else {
            layGroupHeader.setVisibility(View.GONE);
        }
        if (response.userType.equals("myJoin")) {
            layGroupManage.setVisibility(View.GONE);
            layNotice.setVisibility(View.GONE);
            groupNameNext.setVisibility(View.INVISIBLE);
        } else {
            layGroupManage.setVisibility(View.VISIBLE);
            layNotice.setVisibility(View.VISIBLE);
            groupNameNext.setVisibility(View.VISIBLE);
        }
        if (response.userType.equals("myCreate")) {//群主
            delete.setText("解散群聊");
        } else {
            delete.setText("删除并退出");
        }
        // The red-packet row is hidden when the feature is off. Plain members see it only when
        // isNotGainRed is set; creators and managers always see it.
        if (!response.groupRed) {
            layGroupRed.setVisibility(View.GONE);
        } else if (response.userType.equals("myJoin")) {
            layGroupRed.setVisibility(response.isNotGainRed ? View.VISIBLE : View.GONE);
        } else {
            layGroupRed.setVisibility(View.VISIBLE);
        }
        ImageLoaderUtil.loadImageGroup(ChatInfoActivity.this, response.groupHeadImg, header);
        groupName.setText(response.name);
        groupNickname.setText(TextUtils.isEmpty(response.nickName) ? LocalConfig.getInstance().getUserInfo().nickName : response.nickName);
        groupCode.setText(response.groupCode);
        clean.setText(Utils.second2String(response.cleanTime));
        groupNotice.setText(TextUtils.isEmpty(response.notice) ? "暂无公告内容" : response.notice);
        membersBeans.clear();
        // At most 24 members are shown, and "look more" appears at 24 or more. For example, 30
        // members shows the first 24 plus the link, and exactly 24 also shows the link.
        lookMore.setVisibility(response.members.size() >= 24 ? View.VISIBLE : View.GONE);
        if (response.members.size() >= 24) {
            for (int i = 0; i < 24; i++) {
                membersBeans.add(response.members.get(i));
            }
        } else {
            membersBeans.addAll(response.members);
        }
        // Tells the adapter whether the removal cell is present, which matches the second
        // placeholder added below.
        adapter.setShowDelete(!response.userType.equals("myJoin"));
        // A locally stored remark replaces the member's group nickname in the grid when the remark
        // is non-empty; userId is parsed to a long to match mark.userId.
        for (int i = 0; i < membersBeans.size(); i++) {
            List<UserMark> userMark = LocalConfig.getInstance().getUserMark();
            if (userMark != null && userMark.size() > 0) {
                for (UserMark mark : userMark) {
                    if (mark.userId == Long.parseLong(membersBeans.get(i).userId) && !TextUtils.isEmpty(mark.mark)) {
                        membersBeans.get(i).nickName = mark.mark;
                    }
                }
            }
        }
        // Empty entries act as the action cells. One is always added for invite, and a second is
        // added for removal when the viewer is not a plain member; the click listener depends on
        // this order.
        membersBeans.add(new GroupDetailsEntity.MembersBean());
        if (!response.userType.equals("myJoin")) {
            membersBeans.add(new GroupDetailsEntity.MembersBean());
        }
        adapter.setNewData(membersBeans);
        notice.setChecked(response.isScreenshot);
    }

    @Override
    public void onUpdateHeaderSuccess(UploadImageEntity entity) {
        // Once the image upload succeeds, its result is attached to the group as the new avatar.
        getPresenter().modifyGroupHead(sessionInfo.toId, entity);
    }

    @Override
    public void onModifyGroupHeaderSuccess(String url) {
        // Saves the confirmed avatar URL to the stored session so other screens that read it show
        // the new image.
        ImageLoaderUtil.loadImageGroup(ChatInfoActivity.this, url, header);
        sessionInfo.header = url;
        LiteOrmDBUtil.update(sessionInfo);
    }

    @Override
    public void onModifyGroupNameSuccess(String tip) {
        groupName.setText(tip);
        sessionInfo.name = tip;
        LiteOrmDBUtil.update(sessionInfo);
    }

    @Override
    public void onUserOutGroupSuccess() {
        // After leaving, this closes the chat screen, deletes the local session, removes the group
        // push tag and closes this screen.
        MApplication.finishActivity(ChatActivity.class);
        LiteOrmDBUtil.deleteSessionById(sessionInfo.id);
        Set<String> tagSet = new HashSet<String>();
        tagSet.add(sessionInfo.toId + "");
        JPushInterface.deleteTags(this, 1, tagSet);
        finish();
    }

    @Override
    public void onSetGroupSwitchSuccess(String key, boolean isCheck) {
        // Only the screenshot switch is reflected here; other keys are ignored.
        if (key.equals("isScreenshot")) {
            notice.setChecked(isCheck);
        }
    }

    @Override
    public void onSetGroupCleanTimeSuccess(int time) {
        // Stores the confirmed clear interval on the local session.
        sessionInfo.clearTime = time;
        LiteOrmDBUtil.update(sessionInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    String compressPath;
                    // Prefers the compressed file, then the cropped file, then the original path;
                    // only the first selection is used, matching the picker's single-image mode.
                    if (selectList.get(0).isCompressed()) {
                        compressPath = selectList.get(0).getCompressPath();
                    } else {
                        compressPath = selectList.get(0).isCut() ? selectList.get(0).getCutPath() : selectList.get(0).getPath();
                    }
                    getPresenter().uploadHeader(compressPath);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the picker's cached files when the screen is destroyed.
        PictureFileUtils.deleteAllCacheDirFile(this);
    }

    /**
     * Member-switch results need no view update, because the switches were already changed when
     * tapped.
     */
    @Override
    public void onSetGroupMemberSwitchSuccess(String key, boolean isCheck) {

    }
}
