/*
 * Shows a contact's profile and the actions available on it. initWidget reads the friend id, add
 * type and group id from the launching Intent. onResume asks the presenter for the detail, and
 * onGetFriendDetailSuccess stores the returned ContactsEntity and fills the views. onViewClicked
 * ignores most clicks until that entity has arrived, then branches on isFriend: friends can open a
 * chat, edit the mark, share, block or delete, while non-friends get an add-friend request dialog.
 * Each presenter success callback except the detail one finishes the activity, and the delete case
 * first does local cleanup.
 */
package com.team.jufou.ui.activity.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.base.MApplication;
import com.team.jufou.contract.DetailedInfoContract;
import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.entity.UserMark;
import com.team.jufou.presenter.DetailedInfoPresenter;
import com.team.jufou.ui.widget.DetailedInfoDialog;
import com.team.jufou.ui.widget.EditDialog;
import com.team.jufou.ui.widget.TipDialog;
import com.team.jufou.utils.ImageLoaderUtil;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.config.LocalConfig;

import java.util.Iterator;
import java.util.List;

public class DetailedInfoActivity extends BaseActivity<DetailedInfoPresenter> implements DetailedInfoContract.IDetailedInfoView {
    /**
     * Intent extra keys read in initWidget. FIRENDID carries a long; ADDTYPE and GROUPID carry
     * strings.
     */
    public static final String FIRENDID = "firendId";
    public static final String ADDTYPE = "addType";
    public static final String GROUPID = "groupId";
    @BindView(R.id.lay_title)
    RelativeLayout layTitle;
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.header_top)
    ImageView headerTop;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.id)
    TextView id;
    @BindView(R.id.blacklist)
    TextView blacklist;
    @BindView(R.id.lay_id)
    RelativeLayout layId;
    @BindView(R.id.lay_mark)
    RelativeLayout layMark;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.lay_type)
    RelativeLayout layType;
    @BindView(R.id.lay_nickname)
    RelativeLayout layNickname;
    /**
     * Stays 0 when the launching Intent has no FIRENDID extra.
     */
    private long firendId;
    /**
     * Stays null until onGetFriendDetailSuccess runs, and every action except back checks it
     * before use.
     */
    private ContactsEntity contactsEntity;
    /**
     * Passed unchanged to doSendFriendApply, and falls back to "group" when the extra is missing
     * or empty.
     */
    private String addType = "group";
    /**
     * An empty string means the screen was opened without a group context.
     */
    private String groupId = "";

    @Override
    public DetailedInfoPresenter initPresenter() {
        return new DetailedInfoPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_detailed_info;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Makes the status bar fully transparent (alpha 0) over the header image, with layTitle as
        // the view StatusBarUtil offsets below it.
        StatusBarUtil.setTranslucentForImageView(this, 0, layTitle);
        firendId = getIntent().getLongExtra(FIRENDID, 0);
        // getStringExtra returns null for an absent extra, so the two checks below turn null or ""
        // into defaults before anything reads them.
        addType = getIntent().getStringExtra(ADDTYPE);
        groupId = getIntent().getStringExtra(GROUPID);

        if (TextUtils.isEmpty(addType))
            addType = "group";
        if (TextUtils.isEmpty(groupId))
            groupId = "";

        // Only the initial state: onGetFriendDetailSuccess later sets layType again from
        // inviteName.
        layType.setVisibility(TextUtils.isEmpty(groupId) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the profile is fetched again after
        // returning from MarkActivity or another screen. The id goes as a string, e.g. 42 becomes
        // "42".
        getPresenter().getFriendDetail(groupId, firendId + "");
    }

    @OnClick({R.id.back, R.id.send, R.id.lay_mark, R.id.more, R.id.lay_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.lay_mark:
                if (contactsEntity == null)
                    return;
                // Hands the whole loaded entity to MarkActivity under "friendInfo".
                Intent markIntent = new Intent(this, MarkActivity.class);
                markIntent.putExtra("friendInfo", contactsEntity);
                startActivity(markIntent);
                break;
            case R.id.lay_type:
                if (contactsEntity == null)
                    return;
                // Opens another instance of this screen for the inviter. No ADDTYPE or GROUPID is
                // passed, so that instance uses "group" and "" and hides layType until its own
                // detail arrives.
                Intent typeIntent = new Intent(this, DetailedInfoActivity.class);
                typeIntent.putExtra(FIRENDID, contactsEntity.inviteId);
                startActivity(typeIntent);
                break;
            case R.id.send:
                if (contactsEntity == null)
                    return;
                if (contactsEntity.isFriend) {
                    // Closes any open ChatActivity through MApplication before the new chat starts
                    // below.
                    MApplication.finishActivity(ChatActivity.class);
                    // Reuses the stored session for friendUserId. When none exists, it builds a
                    // single-chat session owned by the logged-in user and inserts it, so
                    // ChatActivity always receives a non-null SessionInfo.
                    SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(contactsEntity.friendUserId, 0);
                    if (sessionInfo == null) {
                        sessionInfo = new SessionInfo();
                        sessionInfo.toId = contactsEntity.friendUserId;
                        sessionInfo.header = contactsEntity.friendHead;
                        sessionInfo.name = contactsEntity.friendNickName;
                        sessionInfo.sessionType = SessionInfo.SINGLE;
                        sessionInfo.latelyTime = System.currentTimeMillis();
                        sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                        LiteOrmDBUtil.insert(sessionInfo);
                    }
                    startActivity(new Intent(this, ChatActivity.class).putExtra("sessionInfo", sessionInfo));
                    finish();
                } else {
                    // The dialog is prefilled with "我是" plus the user's own nickname. Whatever
                    // text is confirmed becomes the cause of the request.
                    EditDialog dialog = new EditDialog(this);
                    dialog.setOnDialogClickListener(cause -> {
                        // Keyed by userId, not friendUserId, like the blacklist and delete
                        // requests below.
                        getPresenter().doSendFriendApply(contactsEntity.userId + "", cause, addType);
                        dialog.dismiss();
                    });
                    dialog.show("添加好友", "填写验证信息", "我是" + LocalConfig.getInstance().getUserInfo().nickName);
                }
                break;
            case R.id.more:
                if (contactsEntity == null)
                    return;
                // The dialog receives the current blackList flag so its menu can reflect it.
                DetailedInfoDialog infoDialog = new DetailedInfoDialog(this, contactsEntity.blackList);
                infoDialog.setOnMenuClickListener(new DetailedInfoDialog.OnMenuClickListener() {
                    @Override
                    public void sendClick() {
                        // 分享好友
                        Intent intent = new Intent(DetailedInfoActivity.this, ChoiceCardActivity.class);
                        intent.putExtra("Contacts", contactsEntity);
                        startActivity(intent);
                    }

                    @Override
                    public void blackListClick() {
                        // 添加或移除黑名单
                        getPresenter().doMoveBlack(contactsEntity.userId + "", !contactsEntity.blackList);
                    }

                    @Override
                    public void deleteClick() {
                        // 删除好友
                        TipDialog tipDialog = new TipDialog(DetailedInfoActivity.this);
                        // The delete request is sent only after the user confirms in the tip
                        // dialog.
                        tipDialog.setOnDialogClickListener(() -> getPresenter().doDeleteFriend(contactsEntity.userId + ""));
                        tipDialog.show("提示", "是否确定删除好友", "取消", "确定");
                    }
                });
                infoDialog.show();
                break;
        }
    }

    @Override
    public void onDeleteFriendSuccess() {
        // Removes every stored mark whose userId matches the deleted friend. The Iterator allows
        // removal during the loop, and the remaining list is saved back as JSON.
        List<UserMark> userMarks = LocalConfig.getInstance().getUserMark();
        if (userMarks != null)
            for (Iterator<UserMark> iterator = userMarks.iterator(); iterator.hasNext(); ) {
                UserMark userMark = iterator.next();
                if (userMark.userId == contactsEntity.friendUserId) {
                    iterator.remove();
                }
            }
        LocalConfig.getInstance().setUserMark(new Gson().toJson(userMarks));
        // Deletes the friend's single-chat session and then its messages by the same session id,
        // but only when such a session exists.
        SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(contactsEntity.friendUserId, 0);
        if (sessionInfo != null) {
            LiteOrmDBUtil.deleteSessionById(sessionInfo.id);
            LiteOrmDBUtil.deleteMessageBySessionId(sessionInfo.id);
        }
        // Closes screens that may still show the deleted friend before this one closes.
        MApplication.finishActivity(SingleChatInfoActivity.class);
        MApplication.finishActivity(ChatActivity.class);
        finish();
    }

    @Override
    public void onMoveBlackSuccess(boolean isBlackList) {
        // Shows the add message when isBlackList is true and the remove message otherwise, then
        // closes the screen.
        toast(isBlackList ? "添加黑名单成功" : "移除黑名单成功");
        finish();
    }

    @Override
    public void onGetFriendDetailSuccess(ContactsEntity contactsEntity) {// 好友详情
        // Keeping the entity here is what enables the click handlers in onViewClicked.
        this.contactsEntity = contactsEntity;
        // 头像
        ImageLoaderUtil.loadImageUser(this, contactsEntity.friendHead, header);
        // 姓名
        name.setText(!TextUtils.isEmpty(contactsEntity.friendName) ? contactsEntity.friendName : contactsEntity.friendNickName);

        // The nickname row appears only when a friendName exists. For example, friendName "Ann"
        // with nickname "ann99" shows "Ann" as the name and "ann99" in the row. With an empty
        // friendName, the name shows "ann99" and the row is hidden.
        if (!TextUtils.isEmpty(contactsEntity.friendName)) {
            nickname.setText(contactsEntity.friendNickName);
            layNickname.setVisibility(View.VISIBLE);
        } else {
            layNickname.setVisibility(View.GONE);
        }
        // 性别
        sex.setText(TextUtils.equals(contactsEntity.sex, "M") ? "男" : "女");
        // 拖入黑名单
        blacklist.setVisibility(contactsEntity.blackList ? View.VISIBLE : View.GONE);
        // The account text is always set, but its row is visible only for friends.
        id.setText(contactsEntity.account);
        layId.setVisibility(contactsEntity.isFriend ? View.VISIBLE : View.GONE);
        // Overrides the visibility set in initWidget: the inviter row appears only when inviteName
        // is non-empty.
        if (!TextUtils.isEmpty(contactsEntity.inviteName)) {
            type.setText(contactsEntity.inviteName);
            layType.setVisibility(View.VISIBLE);
        } else
            layType.setVisibility(View.GONE);
        // Friends get the mark row, the more menu and a send-message button. Others get only an
        // add-friend button, which routes the send click to the request dialog.
        if (contactsEntity.isFriend) {
            layMark.setVisibility(View.VISIBLE);
            more.setVisibility(View.VISIBLE);
            send.setText("发送消息");
        } else {
            layMark.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
            send.setText("添加好友");
        }
    }

    @Override
    public void onSendFriendSuccess() {
        toast("好友申请已发出");
        finish();
    }

    @Override
    public boolean isStatusBarDarkMode() {
        // Returns false, telling BaseActivity this screen does not use dark status bar mode.
        return false;
    }
}
