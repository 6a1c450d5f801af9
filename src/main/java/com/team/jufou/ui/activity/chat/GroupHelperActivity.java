/*
 * Manages the helpers of one group: a top grid shows helpers already added, and a list below shows
 * every helper with an add action. onResume and each successful add ask the presenter for the
 * helpers, and onGetHelperSuccess splits the result between the two lists. Adding goes through a
 * disclaimer dialog, and only confirming it calls addHelper.
 */
package com.team.jufou.ui.activity.chat;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.GroupHelperContract;
import com.team.jufou.entity.GroupHelperEntity;
import com.team.jufou.presenter.GroupHelperPresenter;
import com.team.jufou.ui.adapter.GroupHelperAdapter;
import com.team.jufou.ui.adapter.GroupHelperAddAdapter;
import com.team.jufou.ui.widget.TipDialog;

import java.util.ArrayList;
import java.util.List;

public class GroupHelperActivity extends BaseActivity<GroupHelperPresenter> implements GroupHelperContract.IGroupHelperView {

    @BindView(R.id.add_list)
    RecyclerView addList;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.all_list)
    RecyclerView allList;

    private GroupHelperAdapter adapter;
    private GroupHelperAddAdapter addAdapter;

    /**
     * Read from the intent in initWidget, defaulting to 0; onResume sends it to the presenter, so
     * it must be set before the first resume.
     */
    private long groupId;

    /**
     * The same list instance is handed to addAdapter; it is cleared and refilled on every load
     * rather than replaced.
     */
    private List<GroupHelperEntity> addhelpers = new ArrayList<>();

    @Override
    public GroupHelperPresenter initPresenter() {
        return new GroupHelperPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_group_helper;
    }

    @Override
    protected void onResume() {
        super.onResume();

        getPresenter().getHelper(groupId);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        groupId = getIntent().getLongExtra("groupId", 0);

        // Grid of five columns, the same number used as the limit in the tvAdd label.
        addList.setLayoutManager(new GridLayoutManager(this, 5));
        addAdapter = new GroupHelperAddAdapter();
        addList.setAdapter(addAdapter);

        addAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on either list open the details screen with only the group id; the tapped
                // position is not passed.
                Intent intent = new Intent(GroupHelperActivity.this, GroupHelperDetailsActivity.class);
                intent.putExtra("groupId", groupId);
                startActivity(intent);
            }
        });

        allList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupHelperAdapter();
        allList.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(GroupHelperActivity.this, GroupHelperDetailsActivity.class);
            intent.putExtra("groupId", groupId);
            startActivity(intent);
        });

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Only helpers not yet added react; the helper id is read from the adapter again when
            // the dialog is confirmed.
            if (!adapter.getData().get(position).isAdd) {
                TipDialog dialog = new TipDialog(this);
                dialog.setOnDialogClickListener(() -> getPresenter().addHelper(groupId, adapter.getData().get(position).id));
                dialog.show("免责声明",
                        "通过群助手发出的消息均视为群主发出，请在使用中遵守《用户服务协议》并妥善保管群助手令牌Token，如违规使用平台有权关闭群助手功能。",
                        "取消", "同意并继续");
            }
        });

        setEmpty();
    }

    private void setEmpty() {
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView emptyImg = emptyView.findViewById(R.id.img);
        // Resource 0 clears the image, so the empty state of the added grid shows only the text.
        emptyImg.setBackgroundResource(0);
        TextView emptyTip = emptyView.findViewById(R.id.tip);
        emptyTip.setText("未添加任何助手");
        addAdapter.setEmptyView(emptyView);
    }

    @Override
    public void onGetHelperSuccess(List<GroupHelperEntity> groupHelperEntities) {
        addhelpers.clear();
        // Keeps only entries whose isAdd is true; e.g. with 3 of 7 flagged the grid shows 3, the
        // label reads 已添加3/5, and the full list still shows all 7.
        for (int i = 0; i < groupHelperEntities.size(); i++) {
            if (groupHelperEntities.get(i).isAdd) {
                addhelpers.add(groupHelperEntities.get(i));
            }
        }
        addAdapter.setNewData(addhelpers);

        tvAdd.setText("已添加" + addhelpers.size() + "/5");

        adapter.setNewData(groupHelperEntities);
    }

    @Override
    public void onAddHelperSuccess() {
        toast("群助手添加成功");
        // Reloads so the new helper moves into the added grid and the counter updates.
        getPresenter().getHelper(groupId);
    }
}
