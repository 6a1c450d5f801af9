/*
 * Shows one group invitation, looked up by the apply id passed in the intent, and lets the user
 * join the group. `initWidget` asks the presenter for the invitation details.
 * `onGetInviteDetailSuccess` stores them, fills the header, name, member count and inviter text,
 * and sets the join button's label and whether it can be tapped. A tap on join sends the same
 * apply id to the presenter. On success, any open chat screen is closed, and after 500 ms the
 * group's chat opens, creating a local session record if none exists. The join flow reads the
 * stored details, so the detail callback must have run first.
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

import com.jaeger.library.StatusBarUtil;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.base.MApplication;
import com.team.jufou.contract.InvitationGroupContract;
import com.team.jufou.entity.InvitationGroupEntity;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.presenter.InvitationGroupPresenter;
import com.team.jufou.utils.ImageLoaderUtil;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.config.LocalConfig;

public class InvitationGroupActivity extends BaseActivity<InvitationGroupPresenter> implements InvitationGroupContract.IInvitationGroupView {
    @Override
    public int getResId() {
        return R.layout.activity_invitation_group;
    }

    /**
     * Intent extra key under which callers pass the invitation's apply id.
     */
    public static final String APPLYID = "applyId";
    private InvitationGroupEntity invitationGroupEntity;

    private int applyId;

    @Override
    public boolean isStatusBarDarkMode() {
        return false;
    }

    @Override
    public InvitationGroupPresenter initPresenter() {
        return new InvitationGroupPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Makes the status bar translucent, with alpha 0, and offsets the title layout so it is
        // not drawn under the status bar.
        StatusBarUtil.setTranslucentForImageView(this, 0, layTitle);
        // Falls back to 0 when the extra is missing, and the request is still sent with that id.
        applyId = getIntent().getIntExtra(APPLYID, 0);
        getPresenter().getInviteDetail(applyId);
    }

    @BindView(R.id.lay_title)
    RelativeLayout layTitle;
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.join)
    TextView join;

    @OnClick({R.id.back, R.id.join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.join:
                getPresenter().joinGroupByInvite(applyId);
                break;
        }
    }

    /**
     * Keeps the entity, because the join flow later reads the group id, name and head image from
     * it.
     */
    @Override
    public void onGetInviteDetailSuccess(InvitationGroupEntity invitationGroupEntity) {
        this.invitationGroupEntity = invitationGroupEntity;
        ImageLoaderUtil.loadImageGroup(this, invitationGroupEntity.groupHead, header);
        name.setText(invitationGroupEntity.groupName);
        num.setText(invitationGroupEntity.memberCount + "人");
        tip.setText(invitationGroupEntity.inviteNickName + "邀请您加入群聊");

        // An "invalid" audit status overrides every other state: the button is locked as expired,
        // and the method returns before the join checks run.
        if (TextUtils.equals(invitationGroupEntity.auditStatus, "invalid")) {
            join.setClickable(false);
            join.setText("已失效");
            return;
        }

        // Example: `isJoin` false and status "join" gives a locked expired label; `isJoin` false
        // with any other status gives the tappable "join this group" label.
        if (invitationGroupEntity.isJoin) {
            join.setClickable(false);
            join.setText("已加入");

        } else {
            if (TextUtils.equals(invitationGroupEntity.status, "join")) {
                join.setClickable(false);
                join.setText("已失效");
            } else {
                join.setClickable(true);
                join.setText("加入该群聊");
            }
        }
    }

    @Override
    public void onJoinGroupSuccess() {
        // Closes any chat screen already open, so the group chat opened below does not stack on
        // top of an old one.
        MApplication.finishActivity(ChatActivity.class);
        // Posted on the join button with a 500 ms delay; the runnable opens the chat and then
        // finishes this screen.
        join.postDelayed(() -> {
            // Looks up a stored session for this group id with type 1; if none is found, a group
            // session is built for the current user, stamped with the current time in
            // milliseconds, and saved.
            SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(invitationGroupEntity.groupId, 1);
            if (sessionInfo == null) {
                sessionInfo = new SessionInfo();
                sessionInfo.toId = invitationGroupEntity.groupId;
                sessionInfo.header = invitationGroupEntity.headImg;
                sessionInfo.name = invitationGroupEntity.groupName;
                sessionInfo.sessionType = SessionInfo.GROUP;
                sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                sessionInfo.latelyTime = System.currentTimeMillis();
                LiteOrmDBUtil.insert(sessionInfo);
            }
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("sessionInfo", sessionInfo);
            startActivity(intent);
            finish();
        }, 500);
    }
}
