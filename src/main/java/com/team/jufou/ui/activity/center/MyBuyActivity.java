/*
 * Shows the orders the user bought as a paged list backed by MyBuyPresenter. Pull-to-refresh
 * resets page to 1 and load-more increments it, and both ask the presenter for that page;
 * onGetMyBuyListSuccess then replaces or appends rows depending on page. Row buttons either open a
 * confirmation dialog whose confirm runs a presenter action (refund, confirm receipt, delete),
 * open the after-sales or sale-detail screens, or ask whether the seller is a friend before
 * opening chat. Success callbacks toast, then either reload the list or remove the deleted row.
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
import com.team.jufou.contract.MyBuyContract;
import com.team.jufou.entity.MyBuyEntity;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.presenter.MyBuyPresenter;
import com.team.jufou.ui.activity.chat.ChatActivity;
import com.team.jufou.ui.activity.chat.DetailedInfoActivity;
import com.team.jufou.ui.adapter.MyBuyAdapter;
import com.team.jufou.ui.widget.TipDialog;
import com.team.jufou.utils.DoubleClickUtils;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.config.LocalConfig;

/**
 * 我买到的
 */
public class MyBuyActivity extends BaseActivity<MyBuyPresenter> implements MyBuyContract.IMyBuyView {

    @BindView(R.id.good_list)
    RecyclerView goodList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Current page, shared by the refresh and load-more listeners and the list callback; 1 means
     * the next result replaces the list.
     */
    private int page = 1;
    private MyBuyAdapter adapter;

    @Override
    public MyBuyPresenter initPresenter() {
        return new MyBuyPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_my_buy;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("我买到的");
        goodList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyBuyAdapter();
        goodList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(((adapter, view, position) -> {
            // A tap that DoubleClickUtils reports as a double click is dropped, so one gesture
            // can't stack two dialogs or screens.
            if (DoubleClickUtils.isDouble()) {
                return;
            }
            // this.adapter is needed because the lambda parameter named adapter shadows the field.
            MyBuyEntity.RecordsBean item = this.adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.refund:
                    TipDialog dialogRefund = new TipDialog(this);
                    // The dialog listener captures item, so a later confirm acts on the order that
                    // was tapped.
                    dialogRefund.setOnDialogClickListener(() -> getPresenter().doApplyRefund(item.orderNo));
                    dialogRefund.show("提示", "确定要申请退款吗？", "取消", "确定");
                    break;
                case R.id.after_sales:
                    Intent saleIntent = new Intent(this, ApplySaleActivity.class);
                    saleIntent.putExtra("orderNo", item.orderNo);
                    startActivity(saleIntent);
                    break;
                case R.id.sure:
                    TipDialog dialogSure = new TipDialog(this);
                    dialogSure.setOnDialogClickListener(() -> getPresenter().doConfirmReceipt(item.orderGoods.orderId));
                    dialogSure.show("提示", "确定已收到商品吗？", "取消", "确定");
                    break;
                case R.id.delete:
                    TipDialog dialog = new TipDialog(this);
                    // position travels through the presenter so onDeleteOrderSuccess can remove
                    // exactly that row.
                    dialog.setOnDialogClickListener(() -> getPresenter().doDeleteOrder(item.orderGoods.orderId, position));
                    dialog.show("提示", "确定要删除该订单吗？", "取消", "确定");
                    break;
                case R.id.tip:
                    Intent tipIntent = new Intent(this, SaleDetailsActivity.class);
                    tipIntent.putExtra("orderNo", item.orderNo);
                    startActivity(tipIntent);
                    break;
                case R.id.contact:
                    // The whole row goes to the presenter so onIsFriendSuccess gets the seller's
                    // id, avatar and nickname back with the answer.
                    getPresenter().isFriend(item.sellerId, item);
                    break;
            }
        }));
        adapter.setOnItemClickListener(((adapter, view, position) -> {
            Intent intent = new Intent(this, OrderDetailsActivity.class);
            intent.putExtra(OrderDetailsActivity.ORDERNO, this.adapter.getData().get(position).orderNo);
            startActivity(intent);
        }));
        refresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getPresenter().doGetMyBuyList(page);
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getPresenter().doGetMyBuyList(page);
        });

        // The adapter shows this full-size placeholder whenever it has no rows.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.findViewById(R.id.img).setBackgroundResource(R.mipmap.bg_empty_order);
        ((TextView) emptyView.findViewById(R.id.tip)).setText("暂无相关订单");
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes state changes made in the detail, after-sales or chat
        // screens show up on return.
        refresh.autoRefresh();
    }

    @Override
    public void onGetMyBuyListSuccess(MyBuyEntity entity) {
        // page tells which listener started the request: 1 ends the refresh and replaces the data,
        // any other value ends load-more and appends.
        if (page == 1) {
            refresh.finishRefresh();
            adapter.setNewData(entity.records);
        } else {
            refresh.finishLoadMore();
            adapter.addData(entity.records);
        }
        // Stops load-more once this page reaches total; e.g. total 25, size 10: page 2 gives 25 <=
        // 20, false, so more loads; page 3 gives 25 <= 30, true.
        refresh.setNoMoreData(entity.total <= page * entity.size);
    }

    @Override
    public void onDeleteOrderSuccess(int position) {
        toast("删除订单成功");
        // Only the deleted row is removed locally; the list is not reloaded.
        adapter.remove(position);
    }

    @Override
    public void onConfirmReceiptSuccess() {
        toast("确认收货成功");
        // Reloads from page 1 so the row shows the order's new state.
        refresh.autoRefresh();
    }

    @Override
    public void onApplyRefundSuccess() {
        toast("申请退款成功");
        refresh.autoRefresh();
    }

    @Override
    public void onIsFriendSuccess(boolean isFriend, MyBuyEntity.RecordsBean order) {
        // A friend goes straight to chat, reusing the stored single-chat session with the seller
        // or creating and saving one; anyone else opens the seller's profile with addType market.
        if (isFriend) {
            SessionInfo info = LiteOrmDBUtil.getSessionInfo(order.sellerId, 0);
            if (info == null) {
                info = new SessionInfo();
                info.toId = order.sellerId;
                info.header = order.sellerHeadImg;
                info.name = order.sellerNickName;
                info.sessionType = SessionInfo.SINGLE;
                info.latelyTime = System.currentTimeMillis();
                // The new session is tied to the logged-in user, and latelyTime is set to now.
                info.userId = LocalConfig.getInstance().getUserInfo().id;
                LiteOrmDBUtil.insert(info);
            }
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("sessionInfo", info);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, DetailedInfoActivity.class);
            intent.putExtra("firendId", order.sellerId);
            intent.putExtra("addType", "market");
            startActivity(intent);
        }
    }
}
