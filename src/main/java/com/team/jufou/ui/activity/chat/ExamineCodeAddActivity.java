/*
 * Shows one pending join application and lets the viewer approve it. initWidget reads the
 * application id from the launching intent and asks the presenter for its details. The presenter
 * answers through onGetInviteDetailSuccess, which fills in the avatar, name and gender and sets
 * the join button's label and clickability from the audit status. Tapping join sends the approval
 * through the presenter, and onAuditApplySuccess closes the screen once that succeeds.
 */
package com.team.jufou.ui.activity.chat;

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
import com.team.jufou.contract.ExamineCodeAddContract;
import com.team.jufou.entity.ExamineCodeAddEntity;
import com.team.jufou.presenter.ExamineCodeAddPresenter;
import com.team.jufou.utils.ImageLoaderUtil;

public class ExamineCodeAddActivity extends BaseActivity<ExamineCodeAddPresenter> implements ExamineCodeAddContract.IExamineCodeAddView {


    @BindView(R.id.lay_title)
    RelativeLayout layTitle;
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.join)
    TextView join;

    /**
     * Intent extra key under which callers pass the application id; it is read as an int and
     * defaults to 0 when absent.
     */
    public static final String APPLYID = "applyId";
    private int applyId;

    @Override
    public ExamineCodeAddPresenter initPresenter() {
        return new ExamineCodeAddPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Uses a fully transparent status bar (alpha 0) and shifts layTitle down so the title bar
        // stays clear of it.
        StatusBarUtil.setTranslucentForImageView(this, 0, layTitle);
        applyId = getIntent().getIntExtra(APPLYID, 0);
        getPresenter().getInviteDetail(applyId);
    }

    @Override
    public int getResId() {
        return R.layout.activity_examine_code_add;
    }


    @Override
    public boolean isStatusBarDarkMode() {
        return false;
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
    public void onGetInviteDetailSuccess(ExamineCodeAddEntity entity) {
        ImageLoaderUtil.loadImageUser(ExamineCodeAddActivity.this, entity.headImg, header);
        this.name.setText(entity.nickName);
        // Any sex value other than exactly "M", including null, gets the second label.
        sex.setText(TextUtils.equals(entity.sex, "M") ? "男" : "女");
        if (entity.auditStatus.equals("complate")) {
            // Only a status that matches neither of the two values leaves the button clickable, so
            // an approved or invalid application cannot be audited again from here.
            join.setClickable(false);
            join.setText("管理员" + "\"" + entity.auditUserName + "\"" + "已同意");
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
        finish();
    }
}
