/*
 * Shows one friend application, loaded by the id passed in the intent, and lets the user accept
 * it, blacklist or unblacklist the applicant, file a complaint or go back. initWidget reads
 * applyId and asks the presenter for the details. onGetApplyDetailsSuccess stores the entity in
 * newFriendEntity and fills the views; the click handler and the accept callback both read that
 * field. After a blacklist change the details are requested again, so the screen re-renders from
 * fresh data rather than patching its views.
 */
package com.team.jufou.ui.activity.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.FriendApplicationContract;
import com.team.jufou.entity.NewFriendEntity;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.presenter.FriendApplicationPresenter;
import com.team.jufou.utils.ImageLoaderUtil;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.config.LocalConfig;

public class FriendApplicationActivity extends BaseActivity<FriendApplicationPresenter> implements FriendApplicationContract.IFriendApplicationView {

    /**
     * Intent extra key under which callers must put the application id as a String; initWidget
     * reads it with getStringExtra.
     */
    public static final String APPLYID = "applyId";

    @BindView(R.id.lay_title)
    RelativeLayout layTitle;
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.id)
    TextView id;
    @BindView(R.id.mark)
    TextView mark;
    @BindView(R.id.res)
    TextView res;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.lay_bottom)
    LinearLayout layBottom;
    @BindView(R.id.blacklist)
    TextView blacklist;

    private String applyId;

    /**
     * Stays null until the details arrive, so the complaint and accept branches return early until
     * then; onAgreeFriendApplySuccess reads it again after its delay.
     */
    private NewFriendEntity newFriendEntity;

    @Override
    public FriendApplicationPresenter initPresenter() {
        return new FriendApplicationPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_friend_application;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // Makes the status bar fully transparent (alpha 0) over the title layout.
        StatusBarUtil.setTranslucentForImageView(this, 0, layTitle);

        applyId = getIntent().getStringExtra(APPLYID);

        getPresenter().getApplyDetails(applyId);
    }

    @Override
    public boolean isStatusBarDarkMode() {
        return false;
    }

    @OnClick({R.id.back, R.id.complaint, R.id.sure, R.id.blacklist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.complaint:
                if (newFriendEntity == null) {
                    return;
                }
                SessionInfo sessionInfo = new SessionInfo();
                sessionInfo.sessionType = SessionInfo.SINGLE;
                sessionInfo.toId = newFriendEntity.userId;
                Intent intent = new Intent(this, ComplaintActivity.class);
                intent.putExtra("sessionInfo", sessionInfo);
                startActivity(intent);
                break;
            // The same button either removes the applicant from the blacklist or accepts the
            // request, chosen by the isBlack flag that also set its label; addType is sent along
            // with the acceptance.
            case R.id.sure:
                if (newFriendEntity == null) {
                    return;
                }
                if (newFriendEntity.isBlack) {
                    getPresenter().addOrMoveBlack(applyId, false);
                } else {
                    getPresenter().doAgreeFriendApply(applyId, newFriendEntity.addType);
                }
                break;
            // Needs only applyId, so unlike the complaint and accept branches it works before the
            // details have loaded.
            case R.id.blacklist:
                getPresenter().addOrMoveBlack(applyId, true);
                break;
        }
    }

    @Override
    public void onGetApplyDetailsSuccess(NewFriendEntity newFriendEntity) {
        // A null result is treated as an application that no longer exists: a toast is shown and
        // the screen closes.
        if (newFriendEntity == null) {
            toast("好友申请不存在");
            finish();
            return;
        }
        this.newFriendEntity = newFriendEntity;
        ImageLoaderUtil.loadImageUser(this, newFriendEntity.headImg, header);
        name.setText(newFriendEntity.nickName);
        sex.setText(TextUtils.equals(newFriendEntity.sex, "M") ? "男" : "女");
        id.setText(newFriendEntity.account);
        // Joins contents with newlines, leaving out the separator while the text built so far is
        // empty; e.g. entries hi and ok give hi, newline, ok, while an empty first entry followed
        // by ok gives just ok.
        String s = "";
        for (int i = 0; i < newFriendEntity.contents.size(); i++) {
            if (TextUtils.isEmpty(s)) {
                s = s + newFriendEntity.contents.get(i);
            } else {
                s = s + "\n" + newFriendEntity.contents.get(i);
            }

        }
        mark.setText(s);
        // Starts from the account-search label, so any addType not matched below keeps that label.
        String string = "查找聚号";
        switch (newFriendEntity.addType) {
            case "mobileSearch":
                string = "查找手机号";
                break;
            case "qr":
                string = "二维码名片";
                break;
            case "businessCar":
                string = "来自名片";
                break;
            case "group":
                string = "来自群聊";
                break;
            case "market":
                string = "市集";
                break;
            case "accountSearch":
                string = "查找聚号";
                break;
        }

        res.setText(string);

        // Status 0 leaves the application open, with a clickable button and the bottom bar shown;
        // 1 and 2 make the button unclickable and hide the bar; any other value leaves those views
        // as they were.
        switch (newFriendEntity.status) {
            case 0:
                sure.setText("通过申请");
                sure.setClickable(true);
                layBottom.setVisibility(View.VISIBLE);
                break;
            case 1:
                sure.setText("已添加");
                sure.setClickable(false);
                layBottom.setVisibility(View.GONE);
                break;
            case 2:
                sure.setText("已过期");
                sure.setClickable(false);
                layBottom.setVisibility(View.GONE);
                break;
        }
        // The blacklist flag overrides the status result, so even an added or expired application
        // shows a clickable remove-from-blacklist button with the bottom bar hidden.
        if (newFriendEntity.isBlack) {
            layBottom.setVisibility(View.GONE);
            sure.setText("移除黑名单");
            sure.setClickable(true);
        }
    }

    @Override
    public void onAgreeFriendApplySuccess() {
        // Waits 500 ms on the button's handler before opening the chat; the session lookup and
        // insert run on the main thread when it fires.
        sure.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reuses a stored session for this user, or builds one owned by the current user
                // and inserts it, so ChatActivity always receives a non-null SessionInfo; this
                // screen then finishes.
                SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(newFriendEntity.userId, 0);
                if (sessionInfo == null) {
                    sessionInfo = new SessionInfo();
                    sessionInfo.toId = newFriendEntity.userId;
                    sessionInfo.header = newFriendEntity.headImg;
                    sessionInfo.name = newFriendEntity.nickName;
                    sessionInfo.sessionType = SessionInfo.SINGLE;
                    sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                    LiteOrmDBUtil.insert(sessionInfo);
                }
                Intent intent = new Intent(FriendApplicationActivity.this, ChatActivity.class);
                intent.putExtra("sessionInfo", sessionInfo);
                startActivity(intent);
                finish();
            }
        }, 500);
    }

    @Override
    public void onAddOrMoveBlackSuccess(boolean isAdd) {
        toast(isAdd ? "添加黑名单成功" : "移除黑名单成功");
        // Reloads the details so the button label, clickability and bottom bar follow the new
        // blacklist state.
        getPresenter().getApplyDetails(applyId);
    }
}
