/*
 * Shows a group join request made through invitations and lets the user approve it. initWidget
 * reads applyId, sets up the invited-user grid and asks the presenter for the detail.
 * onGetInviteDetailSuccess fills the header, tip and list and sets the join button from
 * auditStatus. A join click sends auditApply for the same applyId, and onAuditApplySuccess closes
 * the screen.
 */
package com.team.jufou.ui.activity.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.ExamineAddGroupContract;
import com.team.jufou.entity.ExamineAddGroupEntity;
import com.team.jufou.presenter.ExamineAddGroupPresenter;
import com.team.jufou.ui.adapter.ExamineAddGroupAdapter;
import com.team.jufou.utils.ImageLoaderUtil;

public class ExamineAddGroupActivity extends BaseActivity<ExamineAddGroupPresenter> implements ExamineAddGroupContract.IExamineAddGroupView {
    public static final String APPLYID = "applyId";

    @BindView(R.id.lay_title)
    RelativeLayout layTitle;
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.join)
    TextView join;
    @BindView(R.id.user_list)
    RecyclerView userList;
    /**
     * Stays 0 when the Intent has no APPLYID extra, and is used for both the detail request and
     * the audit.
     */
    private int applyId;
    private ExamineAddGroupAdapter adapter;

    @Override
    public ExamineAddGroupPresenter initPresenter() {
        return new ExamineAddGroupPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_examine_add_group;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        StatusBarUtil.setTranslucentForImageView(this, 0, layTitle);
        applyId = getIntent().getIntExtra(APPLYID, 0);
        // Lays the invited users out five per row, so 7 users take two rows.
        userList.setLayoutManager(new GridLayoutManager(this, 5));
        adapter = new ExamineAddGroupAdapter();
        userList.setAdapter(adapter);
        // Fetched once here rather than on every resume.
        getPresenter().getInviteDetail(applyId);
    }

    @OnClick({R.id.back, R.id.join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.join:
                getPresenter().auditApply(applyId);
                break;
        }
    }

    @Override
    public void onGetInviteDetailSuccess(ExamineAddGroupEntity entity) {
        ImageLoaderUtil.loadImageUser(this, entity.headImg, header);
        name.setText(entity.nickName);
        sex.setText(TextUtils.equals(entity.sex, "M") ? "男" : "女");
        // Builds the tip from the count, e.g. an inviteCount of 3 gives "邀请3位朋友加入群聊".
        tip.setText("邀请" + entity.inviteCount + "位朋友加入群聊");
        adapter.setNewData(entity.inviteUsers);
        // Three outcomes: "userAgree" disables the button and names who agreed, as 群主 when
        // userType is "myCreate" and 管理员 otherwise. "invalid" disables it with "已失效". Any other
        // status enables "通过审核".
        if (entity.auditStatus.equals("userAgree")) {
            // Making the view unclickable stops taps from reaching onViewClicked, so an audit
            // can't be sent again.
            join.setClickable(false);
            join.setText((entity.userType.equals("myCreate") ? "群主" : "管理员") + "\"" + entity.auditUserName + "\"已同意");
        } else if (entity.auditStatus.equals("invalid")) {
            join.setClickable(false);
            join.setText("已失效");
        } else {
            join.setClickable(true);
            join.setText("通过审核");
        }
    }

    @Override
    public void onAuditApplySuccess() {
        // Closing the screen is the only reaction to a successful audit; the button state is not
        // refreshed.
        finish();
    }

    @Override
    public boolean isStatusBarDarkMode() {
        return false;
    }
}
