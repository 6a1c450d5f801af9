/*
 * Lists blocked contacts, removes one after a confirmation dialog, and opens a contact's profile
 * when a row is tapped. The presenter reloads the list on every resume and again after each
 * successful removal. Every result replaces all adapter rows. Both click handlers read their row
 * from the shared adapter field by position.
 */
package com.team.jufou.ui.activity.center;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.BlackListContract;
import com.team.jufou.entity.BlackListEntity;
import com.team.jufou.presenter.BlackListPresenter;
import com.team.jufou.ui.activity.chat.DetailedInfoActivity;
import com.team.jufou.ui.adapter.BlackListAdapter;
import com.team.jufou.ui.widget.TipDialog;

import java.util.List;

/**
 * 黑名单
 *
 */
public class BlackListActivity extends BaseActivity<BlackListPresenter> implements BlackListContract.IBlackListView {

    @BindView(R.id.black_list)
    RecyclerView blackList;

    private BlackListAdapter adapter;

    @Override
    public BlackListPresenter initPresenter() {
        return new BlackListPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        blackList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BlackListAdapter();
        blackList.setAdapter(adapter);
        // A click on a child view inside a row asks for confirmation before removing that entry.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            TipDialog dialog = new TipDialog(this);
            // The row id is turned into a string with + "" before it goes to the presenter.
            dialog.setOnDialogClickListener(() -> getPresenter().removeBlackList(this.adapter.getData().get(position).id + ""));
            dialog.show("提示", "是否移除黑名单", "取消", "确定");
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, DetailedInfoActivity.class);
            // Passes the friend's user id, not the row id used for removal, together with the
            // accountSearch add type.
            intent.putExtra("firendId", this.adapter.getData().get(position).friendUserId);
            intent.putExtra("addType", "accountSearch");
            startActivity(intent);
        });
        setEmpty();
    }

    /**
     * Empty view with the shared empty-state picture and a generic "no content" tip.
     */
    private void setEmpty() {
        View empty = getLayoutInflater().inflate(R.layout.layout_empty, null);
        empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView img = empty.findViewById(R.id.img);
        img.setBackgroundResource(R.mipmap.bg_empty_inactive);

        TextView tip = empty.findViewById(R.id.tip);
        tip.setText("暂无内容");

        adapter.setEmptyView(empty);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().getBlackList();
    }

    @Override
    public int getResId() {
        return R.layout.activity_black_list;
    }

    @Override
    public void onGetBlackListSuccess(List<BlackListEntity> list) {
        adapter.setNewData(list);
    }

    @Override
    public void onRemoveSuccess() {
        // No toast is shown here; the refreshed list is the only feedback.
        getPresenter().getBlackList();
    }
}
