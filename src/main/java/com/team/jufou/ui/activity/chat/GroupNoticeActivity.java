/*
 * Shows a group's notice, which can be edited and published only when the isJoin extra is false.
 * The confirm button sends the trimmed text for groupId to the presenter, and the screen closes
 * once the presenter reports success.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.GroupNoticeContract;
import com.team.jufou.presenter.GroupNoticePresenter;

/**
 * 群公告：群主、管理员可编辑发布，普通成员（isJoin）只能查看
 */
public class GroupNoticeActivity extends BaseActivity<GroupNoticePresenter> implements GroupNoticeContract.IGroupNoticeView {
    @BindView(R.id.notice)
    EditText notice;
    @BindView(R.id.sure)
    TextView sure;

    private long groupId;

    @Override
    public GroupNoticePresenter initPresenter() {
        return new GroupNoticePresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_group_notice;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("群公告");
        groupId = getIntent().getLongExtra("groupId", 0);
        // A missing extra defaults to true, which opens the screen read-only.
        boolean isJoin = getIntent().getBooleanExtra("isJoin", true);
        notice.setText(getIntent().getStringExtra("notice"));
        // Read-only viewers with no notice see 暂无公告; editors see an input prompt.
        notice.setHint(isJoin ? "暂无公告" : "请输入群公告");
        notice.setEnabled(!isJoin);
        // Hiding the button is what keeps read-only viewers from publishing.
        sure.setVisibility(isJoin ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.sure)
    public void onViewClicked() {
        // Surrounding spaces are dropped; text made only of spaces is sent as an empty string.
        getPresenter().setGroupNotice(groupId, notice.getText().toString().trim());
    }

    @Override
    public void onSetGroupNoticeSuccess() {
        toast("群公告已发布");
        finish();
    }
}
