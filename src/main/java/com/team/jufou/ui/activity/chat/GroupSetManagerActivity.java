/*
 * Lists a group's admins, removes one after a confirm dialog, opens AddManagerActivity with the
 * current admin count and the limit, and shows a permission dialog. The list is loaded in onResume
 * and loaded again after each removal, so the count passed on comes from the most recently loaded
 * list.
 */
package com.team.jufou.ui.activity.chat;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.GroupSetManagerContract;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.presenter.GroupSetManagerPresenter;
import com.team.jufou.ui.adapter.GroupSetManagerAdapter;
import com.team.jufou.ui.widget.ManagerPermissionDialog;
import com.team.jufou.ui.widget.TipDialog;

import java.util.List;

/**
 * 群管理员：列表、添加（AddManagerActivity）、取消，查看管理员权限
 */
public class GroupSetManagerActivity extends BaseActivity<GroupSetManagerPresenter> implements GroupSetManagerContract.IGroupSetManagerView {
    @BindView(R.id.manager_list)
    RecyclerView managerList;

    private GroupSetManagerAdapter adapter;
    private long groupId;
    /**
     * Admin limit from the caller, 5 when the extra is missing; it is passed through to
     * AddManagerActivity.
     */
    private int maxManager;

    @Override
    public GroupSetManagerPresenter initPresenter() {
        return new GroupSetManagerPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_group_set_manager;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("群管理员");
        groupId = getIntent().getLongExtra("groupId", 0);
        maxManager = getIntent().getIntExtra("maxManager", 5);
        managerList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupSetManagerAdapter();
        managerList.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            GroupDetailsEntity.MembersBean manager = adapter.getData().get(position);
            TipDialog dialog = new TipDialog(this);
            // The removal runs only when the dialog's confirm callback fires.
            dialog.setOnDialogClickListener(() -> getPresenter().deleteManager(groupId, manager.userId));
            dialog.show("提示", "是否取消" + manager.nickName + "的管理员", "取消", "确定");
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching again on resume picks up admins added in AddManagerActivity.
        getPresenter().getManagerList(groupId);
    }

    @OnClick({R.id.add, R.id.permission})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                // Counts the entries whose userType isn't "myCreate", which leaves out the
                // creator; e.g. a creator plus two admins gives 2.
                int managerNum = 0;
                for (GroupDetailsEntity.MembersBean bean : adapter.getData()) {
                    if (!bean.userType.equals("myCreate")) managerNum++;
                }
                Intent intent = new Intent(this, AddManagerActivity.class);
                intent.putExtra("groupId", groupId);
                intent.putExtra(AddManagerActivity.MANGERNUM, managerNum);
                intent.putExtra("maxManager", maxManager);
                startActivity(intent);
                break;
            case R.id.permission:
                new ManagerPermissionDialog(this).show();
                break;
        }
    }

    @Override
    public void onGetManagerSuccess(List<GroupDetailsEntity.MembersBean> managers) {
        adapter.setNewData(managers);
    }

    @Override
    public void onDeleteManagerSuccess() {
        // Reloads the whole list after a removal rather than removing a single row.
        getPresenter().getManagerList(groupId);
    }
}
