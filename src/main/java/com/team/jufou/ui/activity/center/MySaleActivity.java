/*
 * Lists the orders the current user has sold, as a paged, pull-to-refresh list of
 * MySaleEntity.RecordsBean rows. The page field is set before each doGetMySaleList request and
 * read again in onGetMySaleListSuccess to choose between replacing and appending rows. Row buttons
 * open sale details, delivery or the order page, approve a refund or delete an order after
 * confirmation, or contact the buyer. The presenter reports back through the success callbacks.
 * Contacting the buyer first asks the presenter whether the buyer is a friend, then opens either a
 * chat or the buyer's profile.
 */
package com.team.jufou.ui.activity.center;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.MySaleContract;
import com.team.jufou.entity.MySaleEntity;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.presenter.MySalePresenter;
import com.team.jufou.ui.activity.chat.ChatActivity;
import com.team.jufou.ui.activity.chat.DetailedInfoActivity;
import com.team.jufou.ui.adapter.MySaleAdapter;
import com.team.jufou.ui.widget.TipDialog;
import com.team.jufou.utils.DoubleClickUtils;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.config.LocalConfig;

/**
 * 我的销售
 */
public class MySaleActivity extends BaseActivity<MySalePresenter> implements MySaleContract.IMySaleView {

    @BindView(R.id.good_list)
    RecyclerView goodList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * 1-based page of the latest request; a value of 1 means the result replaces the list.
     */
    private int page = 1;
    private MySaleAdapter adapter;

    @Override
    public MySalePresenter initPresenter() {
        return new MySalePresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_my_sale;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        goodList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MySaleAdapter();
        goodList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(((adapter, view, position) -> {
            // Returns early when DoubleClickUtils reports a repeated click, so one tap cannot open
            // a screen or dialog twice.
            if (DoubleClickUtils.isDouble()) {
                return;
            }
            switch (view.getId()) {
                // Refund handling, sale handling and the tip all lead to the same sale details
                // screen, keyed by the order number.
                case R.id.handle_refund:
                case R.id.handle_sale:
                case R.id.tip:
                    Intent intent = new Intent(this, SaleDetailsActivity.class);
                    intent.putExtra("orderNo", this.adapter.getData().get(position).orderNo);
                    startActivity(intent);
                    break;
                case R.id.contact:
                    // The row itself is passed along and comes back in onIsFriendSuccess, which
                    // needs the buyer's id, avatar and nickname.
                    getPresenter().isFriend(this.adapter.getData().get(position).buyerId, this.adapter.getData().get(position));
                    break;
                case R.id.deliver:
                    Intent intent2 = new Intent(this, DeliverActivity.class);
                    intent2.putExtra("orderNo", this.adapter.getData().get(position).orderNo);
                    startActivity(intent2);
                    break;
                case R.id.refund:
                    TipDialog dialogRefund = new TipDialog(this);
                    dialogRefund.setOnDialogClickListener(() -> {
                        // Refund approval runs only from the dialog's confirm callback, and its
                        // success reloads the whole list.
                        getPresenter().doAuditRefund(this.adapter.getData().get(position).orderNo);
                    });
                    dialogRefund.show("提示", "确定要同意退款吗？", "取消", "确定");
                    break;
                case R.id.delete:
                    TipDialog dialog = new TipDialog(this);
                    dialog.setOnDialogClickListener(() -> {
                        // Deletion is keyed by the order goods' order id, not the order number,
                        // and the position is returned so the row can be removed.
                        getPresenter().doDeleteOrder(this.adapter.getData().get(position).orderGoods.orderId, position);
                    });
                    dialog.show("提示", "确定要删除该订单吗？", "取消", "确定");
                    break;
            }
        }));
        // Tapping the row body opens the order page rather than sale details.
        adapter.setOnItemClickListener(((adapter, view, position) -> {
            Intent intent = new Intent(this, OrderDetailsActivity.class);
            intent.putExtra("orderNo", this.adapter.getData().get(position).orderNo);
            startActivity(intent);
        }));
        refresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getPresenter().doGetMySaleList(page);
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getPresenter().doGetMySaleList(page);
        });

        page = 1;
        getPresenter().doGetMySaleList(page);
        setEmpty();
    }

    private void setEmpty() {
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.findViewById(R.id.img).setBackgroundResource(R.mipmap.bg_empty_order);
        ((TextView) emptyView.findViewById(R.id.tip)).setText("暂无相关订单");
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen returns to the front, so changes made on the
        // details, delivery or chat screens show up.
        refresh.autoRefresh();
    }

    @Override
    public void onGetMySaleListSuccess(MySaleEntity entity) {
        // page still holds the requested value, so page 1 replaces the rows and higher pages
        // append to them.
        if (page == 1) {
            refresh.finishRefresh();
            adapter.setNewData(entity.records);
        } else {
            refresh.finishLoadMore();
            adapter.addData(entity.records);
        }

        // Loading stops once the fetched pages cover the total. With total 12 and size 10, page 1
        // keeps loading (12 <= 10 is false) and page 2 stops it (12 <= 20 is true).
        if (entity.total <= page * entity.size) {
            refresh.setNoMoreData(true);
        } else {
            refresh.setNoMoreData(false);
        }

    }

    @Override
    public void onAuditRefundSuccess() {
        toast("退款成功");
        // A refund changes the order's state, so the list is reloaded from page 1 instead of being
        // edited in place.
        refresh.autoRefresh();
    }

    @Override
    public void onDeleteOrderSuccess(int position) {
        toast("删除订单成功");
        adapter.remove(position);
    }

    @Override
    public void onIsFriendSuccess(boolean isFriend, MySaleEntity.RecordsBean recordsBean) {
        if (isFriend) {
            // For a friend, the stored single session with this buyer is reused when one exists.
            SessionInfo info = LiteOrmDBUtil.getSessionInfo(recordsBean.buyerId, 0);
            if (info == null) {
                // Otherwise a new single session is built from the row's buyer data, stamped with
                // the current time and the logged-in user's id, and saved before the chat opens.
                info = new SessionInfo();
                info.toId = recordsBean.buyerId;
                info.header = recordsBean.buyerHeadImg;
                info.name = recordsBean.buyerNickName;
                info.sessionType = SessionInfo.SINGLE;
                info.latelyTime = System.currentTimeMillis();
                info.userId = LocalConfig.getInstance().getUserInfo().id;
                LiteOrmDBUtil.insert(info);
            }
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("sessionInfo", info);
            startActivity(intent);
        } else {
            // Non-friends go to the buyer's profile page, with "market" passed as the add type.
            Intent intent1 = new Intent(this, DetailedInfoActivity.class);
            intent1.putExtra("firendId", recordsBean.buyerId);
            intent1.putExtra("addType","market");
            startActivity(intent1);
        }
    }
}
