/*
 * Shows a group found through a QR code string passed in the CODE extra and lets the user join it.
 * initWidget reads the code and requests the group details; onQrCodeGroupDetailSuccess fills the
 * header, name and member count. If the user is already in the group it opens ChatActivity for it,
 * creating a local session record when none exists; otherwise it enables the join button. Joining
 * sends the same code to the presenter; success removes the group's push tag and closes the page,
 * and any request failure also closes it.
 */
package com.team.jufou.ui.activity.chat;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.jaeger.library.StatusBarUtil;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.base.MApplication;
import com.team.jufou.contract.AddGroupContract;
import com.team.jufou.entity.AddGroupEntity;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.presenter.AddGroupPresenter;
import com.team.jufou.utils.ImageLoaderUtil;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.config.LocalConfig;

import java.util.HashSet;
import java.util.Set;

/**
 * 通过二维码添加群聊
 */
public class AddGroupActivity extends BaseActivity<AddGroupPresenter> implements AddGroupContract.IAddGroupView {

    public static final String CODE = "code";
    @BindView(R.id.lay_title)
    RelativeLayout layTitle;
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.join)
    TextView join;
    private String code;
    /**
     * Set only by the detail callback; onJoinGroupSuccess reads its id, and the join button is
     * made clickable only in that callback's not-joined branch.
     */
    private AddGroupEntity groupEntity;


    @Override
    public int getResId() {
        return R.layout.activity_add_group;
    }

    @Override
    public boolean isStatusBarDarkMode() {
        return false;
    }

    @Override
    public AddGroupPresenter initPresenter() {
        return new AddGroupPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The code is passed on unchecked, so a missing extra reaches the presenter as null.
        code = getIntent().getStringExtra(CODE);
        StatusBarUtil.setTranslucentForImageView(this, 0, layTitle);
        getPresenter().doQrCodeGroupDetail(code);
    }

    @OnClick({R.id.back, R.id.join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.join:
                getPresenter().doJoinGroup(code);
                break;
        }
    }

    /**
     * 二维码群聊信息获取成功
     */
    @Override
    public void onQrCodeGroupDetailSuccess(AddGroupEntity data) {
        this.groupEntity = data;
        ImageLoaderUtil.loadImageGroup(this, data.headImg, header);
        name.setText(data.name);
        num.setText(data.memberNum + "人");
        if (data.isJoin) {
            // Reuses any stored session for this group; otherwise a new one is built from the
            // group data, stamped with the current user and time, and inserted so the chat screen
            // has a record to open.
            SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(data.id, 1);
            if (sessionInfo == null) {
                sessionInfo = new SessionInfo();
                sessionInfo.toId = data.id;
                sessionInfo.header = data.headImg;
                sessionInfo.name = data.name;
                sessionInfo.sessionType = SessionInfo.GROUP;
                sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                sessionInfo.latelyTime = System.currentTimeMillis();
                LiteOrmDBUtil.insert(sessionInfo);
            }
            // Any ChatActivity already running is finished before the new one starts, and this
            // page finishes too, so Back does not return to the join screen.
            MApplication.finishActivity(ChatActivity.class);
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("sessionInfo", sessionInfo);
            startActivity(intent);
            finish();
        } else {
            // Not yet a member: the button becomes active and its label asks the user to join.
            join.setClickable(true);
            join.setText("加入该群聊");
        }
    }

    /**
     * 加入群聊成功
     */
    @Override
    public void onJoinGroupSuccess() {
        //删除该群对应的推送标签
        Set set = new HashSet();
        // The tag is the group id as a string, e.g. id 42 gives "42"; the second argument to
        // deleteTags is the JPush request sequence.
        set.add(groupEntity.id + "");
        JPushInterface.deleteTags(this, 1, set);
        finish();
    }

    /**
     * 请求失败时关闭当前页面
     */
    @Override
    public void onFailure(String msg, int errorCode) {
        // Base failure handling runs first; a failed detail load or a failed join both then close
        // the page.
        super.onFailure(msg, errorCode);
        finish();
    }
}
