/*
 * Shows a group's leave records on two tabs: members who left (active) and members who were
 * removed (passive). select handles every tab change: it marks the chosen tab, swaps the text
 * colors and asks the presenter for that kind of record. onGetGroupWithdrawSuccess then replaces
 * the list with the reply.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.GroupWithdrawContract;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.presenter.GroupWithdrawPresenter;
import com.team.jufou.ui.adapter.GroupWithdrawAdapter;

import java.util.List;

/**
 * 退群记录：主动退群（active）、被移出群（passive）
 */
public class GroupWithdrawActivity extends BaseActivity<GroupWithdrawPresenter> implements GroupWithdrawContract.IGroupWithdrawView {
    @BindView(R.id.active)
    TextView active;
    @BindView(R.id.passive)
    TextView passive;
    @BindView(R.id.user_list)
    RecyclerView userList;

    private GroupWithdrawAdapter adapter;
    private long groupId;

    @Override
    public GroupWithdrawPresenter initPresenter() {
        return new GroupWithdrawPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_group_withdraw;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("退群记录");
        groupId = getIntent().getLongExtra("groupId", 0);
        userList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupWithdrawAdapter();
        userList.setAdapter(adapter);
        // Opens on the active tab and fetches it right away.
        select(true);
    }

    @OnClick({R.id.active, R.id.passive})
    public void onViewClicked(View view) {
        // Any click other than active counts as passive; tapping the tab already shown fetches it
        // again.
        select(view.getId() == R.id.active);
    }

    private void select(boolean isActive) {
        active.setSelected(isActive);
        passive.setSelected(!isActive);
        // The chosen tab is blue and the other gray; e.g. isActive false makes active gray and
        // passive blue.
        active.setTextColor(getResources().getColor(isActive ? R.color.text_blue : R.color.text_gray));
        passive.setTextColor(getResources().getColor(isActive ? R.color.text_gray : R.color.text_blue));
        // Sends "active" or "passive" as the type string.
        getPresenter().getGroupWithdrawList(groupId, isActive ? "active" : "passive");
    }

    @Override
    public void onGetGroupWithdrawSuccess(List<GroupDetailsEntity.MembersBean> memberList) {
        adapter.setNewData(memberList);
    }
}
