/*
 * Shows friend applications in two lists, recent and older, which are loaded through
 * NewFriendPresenter. initWidget sets up both adapters and the empty state, then asks the
 * presenter for the list. onGetApplyListSuccess splits the records by age. After an agree or a
 * delete succeeds, the whole list is requested again, so every change runs the split again. The
 * options menu opens AddFriendActivity.
 */
package com.team.jufou.ui.activity.chat;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.NewFriendContract;
import com.team.jufou.entity.ApplyEntity;
import com.team.jufou.entity.NewFriendEntity;
import com.team.jufou.presenter.NewFriendPresenter;
import com.team.jufou.ui.adapter.NewFriendAdapter;
import com.team.jufou.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class NewFriendActivity extends BaseActivity<NewFriendPresenter> implements NewFriendContract.INewFriendView {

    @BindView(R.id.user_list)
    RecyclerView userList;
    @BindView(R.id.user_before_list)
    RecyclerView userBeforeList;
    @BindView(R.id.lay_before)
    LinearLayout layBefore;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;

    /**
     * Holds the recent applications; its rows can be opened, agreed to, or deleted with a swipe.
     */
    private NewFriendAdapter adapter;
    /**
     * Holds the older applications; only swipe-delete is wired up for these rows.
     */
    private NewFriendAdapter beforeAdapter;

    @Override
    public NewFriendPresenter initPresenter() {
        return new NewFriendPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_new_friend;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_new_friend, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add) {
            startActivity(new Intent(this, AddFriendActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // The empty state starts hidden and is shown only after a load that returns no records at
        // all.
        layoutEmpty.setVisibility(View.GONE);
        img.setBackgroundResource(R.mipmap.bg_empty_friend);
        tip.setText("暂无新朋友");

        userList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewFriendAdapter();
        userList.setAdapter(adapter);

        adapter.setOnItemClickListener(entity -> {
            Intent intent = new Intent(this, FriendApplicationActivity.class);
            intent.putExtra("applyId", entity.id + "");
            startActivity(intent);
        });
        // The child click reads the row from the adapter's current data by position, and sends its
        // id as a string.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            //同意好友申请
            getPresenter().doAgreeFriendApply(this.adapter.getData().get(position).id + "");
        });

        adapter.setOnSwipeMenuClickListener(entity -> {
            getPresenter().deleteApply(entity.id + "");
        });

        userBeforeList.setLayoutManager(new LinearLayoutManager(this));
        beforeAdapter = new NewFriendAdapter();
        userBeforeList.setAdapter(beforeAdapter);

        beforeAdapter.setOnSwipeMenuClickListener(entity -> {
            getPresenter().deleteApply(entity.id + "");
        });

        // The first load; its result arrives in onGetApplyListSuccess.
        getPresenter().getApplyList();
    }

    @Override
    public void onGetApplyListSuccess(ApplyEntity applyEntity) {
        List<NewFriendEntity> newFriendEntities = new ArrayList<>();
        List<NewFriendEntity> newFriendBefores = new ArrayList<>();

        for (int i = 0; i < applyEntity.records.size(); i++) {
            // Records whose isBeforeDay value is over 3 go to the older list, so 4 goes to older
            // and 3 stays recent.
            if (TimeUtils.isBeforeDay(applyEntity.records.get(i).createTime) > 3) {
                newFriendBefores.add(applyEntity.records.get(i));
            } else {
                newFriendEntities.add(applyEntity.records.get(i));
            }
        }

        // The recent list is always replaced, even with an empty list.
        adapter.setNewData(newFriendEntities);

        // The older list is replaced only when it has records; otherwise its whole section is
        // hidden rather than cleared.
        if (newFriendBefores.size() > 0) {
            beforeAdapter.setNewData(newFriendBefores);
            layBefore.setVisibility(View.VISIBLE);
        } else {
            layBefore.setVisibility(View.GONE);
        }

        // The empty state shows only when both lists are empty.
        if (newFriendEntities.size() == 0 && newFriendBefores.size() == 0) {
            layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeleteApplySuccess() {
        // Reloads the full list after a delete instead of removing the row locally.
        getPresenter().getApplyList();
    }

    @Override
    public void onAgreeFriendApplySuccess() {
        getPresenter().getApplyList();
    }
}
