/*
 * Lists the members of a group who are barred from grabbing red packets, lets each row be removed,
 * and opens ProhibitRedActivity to add more. The list is fetched in onResume, so it refreshes each
 * time this screen comes back to the front. A removal is applied locally, using the position the
 * presenter hands back.
 */
package com.team.jufou.ui.activity.chat;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.GroupRedManageContract;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.presenter.GroupRedManagePresenter;
import com.team.jufou.ui.adapter.GroupRedManageAdapter;

import java.util.List;

/**
 * 群红包管理：禁止抢红包的成员列表，添加（ProhibitRedActivity）、移除
 */
public class GroupRedManageActivity extends BaseActivity<GroupRedManagePresenter> implements GroupRedManageContract.IGroupRedManageView {
    @BindView(R.id.red_list)
    RecyclerView redList;

    private GroupRedManageAdapter adapter;
    private long groupId;

    @Override
    public GroupRedManagePresenter initPresenter() {
        return new GroupRedManagePresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_group_red_manage;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("红包管理");
        // Group ID from the caller; 0 if the extra is missing.
        groupId = getIntent().getLongExtra("groupId", 0);
        redList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupRedManageAdapter();
        redList.setAdapter(adapter);
        // A child click on a row asks the presenter to lift that member's ban, passing the row
        // position on to the success callback.
        adapter.setOnItemChildClickListener((adapter1, view, position) ->
                getPresenter().delGroupNotRed(groupId, adapter.getData().get(position).userId, position));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from ProhibitRedActivity, so newly added
        // members appear without an explicit result.
        getPresenter().getGroupNotRed(groupId);
    }

    @OnClick(R.id.add)
    public void onViewClicked() {
        Intent intent = new Intent(this, ProhibitRedActivity.class);
        intent.putExtra("groupId", groupId);
        startActivity(intent);
    }

    @Override
    public void onGetGroupNotRedSuccess(List<GroupDetailsEntity.MembersBean> memberList) {
        adapter.setNewData(memberList);
    }

    @Override
    public void ondelGroupNotRedSuccess(int position) {
        // Removes only the row at the returned position instead of fetching the list again.
        adapter.remove(position);
    }
}
