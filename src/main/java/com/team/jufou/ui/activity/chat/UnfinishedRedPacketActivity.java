/*
 * Lists red packets for one group and lets the user open them, page by page. initWidget reads
 * groupId and isShowMoney from the intent, builds the adapter and loads page 1. Pull-to-refresh
 * resets page to 1 and load-more increments it; onGetMayReceiveSuccess reads that shared page
 * field to decide between replacing and appending. Tapping a row checks the wallet and real-name
 * flags, then fetches details, shows a popup whose open action calls openRedPacket, and on success
 * removes that row.
 */
package com.team.jufou.ui.activity.chat;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.UnfinishedRedPacketContract;
import com.team.jufou.entity.RedDetailsEntity;
import com.team.jufou.entity.UnfinishedRedEntity;
import com.team.jufou.presenter.UnfinishedRedPacketPresenter;
import com.team.jufou.ui.activity.center.AuthenticationActivity;
import com.team.jufou.ui.activity.center.OpenWalletActivity;
import com.team.jufou.ui.adapter.UnfinishedRedpacketAdapter;
import com.team.jufou.ui.widget.RedPacketPopWindow;
import com.team.jufou.ui.widget.TipDialog;
import com.team.jufou.utils.config.LocalConfig;

public class UnfinishedRedPacketActivity extends BaseActivity<UnfinishedRedPacketPresenter> implements UnfinishedRedPacketContract.IUnfinishedRedPacketView {

    /**
     * Intent extra key whose boolean is handed to the adapter's constructor.
     */
    public static final String ISSHOWMONEY = "isShowMoney";

    @BindView(R.id.red_list)
    RecyclerView         redList;
    @BindView(R.id.refresh)
    SmartRefreshLayout   refresh;
    private UnfinishedRedpacketAdapter adapter;
    private long                       groupId;
    /**
     * One-based page number shared by refresh, load-more and the success callback, so requests and
     * results must stay in order.
     */
    private int                        page = 1;
    private boolean                    isShowMoney;

    @Override
    public int getResId() {
        return R.layout.activity_unfinished_red_packet;
    }


    @Override
    public UnfinishedRedPacketPresenter initPresenter() {
        return new UnfinishedRedPacketPresenter(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_refresh, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // R.id.refresh names both this menu item and the SmartRefreshLayout. autoRefresh fires the
        // refresh listener set in initWidget, which resets page to 1.
        if (item.getItemId() == R.id.refresh) {
            refresh.autoRefresh();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        groupId = getIntent().getLongExtra("groupId", 0);
        isShowMoney = getIntent().getBooleanExtra(ISSHOWMONEY, false);
        // groupId 0 means the extra was missing. The screen closes before the adapter and
        // listeners exist.
        if (groupId == 0) {
            toast("数据异常");
            finish();
            return;
        }

        redList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UnfinishedRedpacketAdapter(isShowMoney);
        redList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The wallet check comes before the real-name check. Either failure shows a TipDialog
            // and returns without calling the presenter.
            if (!LocalConfig.getInstance().getUserInfo().isPayWallet) {
                TipDialog dialog = new TipDialog(this);
                dialog.setOnDialogClickListener(() -> {
                    startActivity(new Intent(this, OpenWalletActivity.class));
                    dialog.dismiss();
                });
                dialog.show("提示", "请先开通钱包功能", "暂不", "立即开通");
                return;
            }
            if (!LocalConfig.getInstance().getUserInfo().isRealNameAuth) {
                TipDialog dialog = new TipDialog(this);
                dialog.setOnDialogClickListener(() -> {
                    startActivity(new Intent(this, AuthenticationActivity.class));
                    dialog.dismiss();
                });
                dialog.show("提示", "未实名认证，请先进行实名认证", "暂不", "去实名");
                return;
            }
            // The packet id is sent as a string. position travels with the request so the later
            // callbacks know which row to act on.
            getPresenter().doGetRedDetails(adapter.getData().get(position).id + "", position);

        });

        refresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getPresenter().doGetMayReceive(groupId, page);
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getPresenter().doGetMayReceive(groupId, page);
        });
        // The first load calls the presenter directly, not autoRefresh, with page still at its
        // initial 1.
        getPresenter().doGetMayReceive(groupId, page);
        // Must run after the adapter is created, because setEmpty installs its view on the
        // adapter.
        setEmpty();
    }

    private void setEmpty() {
        // The view is inflated with no parent, so explicit MATCH_PARENT params are set to make it
        // fill the list area.
        View inflate = this.getLayoutInflater().inflate(R.layout.layout_empty, null);
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView img = inflate.findViewById(R.id.img);
        TextView tip = inflate.findViewById(R.id.tip);
        img.setBackgroundResource(R.mipmap.bg_empty_red);
        tip.setText("暂无红包记录");
        adapter.setEmptyView(inflate);
    }

    @Override
    public void onGetMayReceiveSuccess(UnfinishedRedEntity entity) {
        // page 1 means a refresh, so the list is replaced; any later page is appended.
        if (page == 1) {
            refresh.finishRefresh();
            adapter.setNewData(entity.records);
        } else {
            refresh.finishLoadMore();
            adapter.addData(entity.records);
        }
        // Example: with total 25 and size 10, page 2 gives 25 <= 20 false, so more can load; page 3
        // gives 25 <= 30 true, so loading stops.
        if (entity.total <= page * entity.size) {
            refresh.setNoMoreData(true);
        } else {
            refresh.setNoMoreData(false);
        }
    }

    @Override
    public void onOpenRedPacketSuccess(RedDetailsEntity entity, int position) {
        // A grabPrice of 0 is treated as nothing grabbed.
        if (entity.grabPrice == 0) {
            toast("领取失败，红包已抢完");
        } else {
            toast("成功领取" + entity.grabPrice + "元");
        }
        // The row is removed whatever the outcome. When the list becomes empty, autoRefresh
        // refetches page 1.
        adapter.remove(position);

        if (adapter.getData().size() == 0) {
            refresh.autoRefresh();
        }
    }

    @Override
    public void onGetRedDetailsSuccess(RedDetailsEntity entity, int position) {
        RedPacketPopWindow popWindow = new RedPacketPopWindow(this);
        // The captured position is handed back so onOpenRedPacketSuccess removes the same row.
        popWindow.setOnOpenRedClickListener(entity1 -> getPresenter().openRedPacket(entity1, position));
        popWindow.show(redList, getWindow(), entity);
    }


}
