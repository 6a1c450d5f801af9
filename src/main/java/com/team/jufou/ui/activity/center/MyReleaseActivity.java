/*
 * Shows the current user's released goods in two tabs, on sale ("up") and off shelf ("down"), as a
 * paged, pull-to-refresh list. The goodsStatus and page fields decide which list the presenter
 * fetches. Every tab switch, refresh or load-more sets them first and then calls doGetGoodsList,
 * and onGetGoodsListSuccess reads page again to choose between replacing and appending rows. Row
 * buttons change an item's status, open it for editing, or delete it after confirmation, and the
 * presenter's success callbacks remove that row by position. The release button opens the release
 * screen only after the wallet and real-name checks pass.
 */
package com.team.jufou.ui.activity.center;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.MyReleaseContract;
import com.team.jufou.entity.GoodsEntity;
import com.team.jufou.entity.MyReleaseEntity;
import com.team.jufou.presenter.MyReleasePresenter;
import com.team.jufou.ui.activity.market.GoodsDetailsActivity;
import com.team.jufou.ui.activity.market.GoodsReleaseActivity;
import com.team.jufou.ui.adapter.MyReleaseAdapter;
import com.team.jufou.ui.widget.TipDialog;
import com.team.jufou.utils.config.LocalConfig;

/**
 * 我的发布
 */
public class MyReleaseActivity extends BaseActivity<MyReleasePresenter> implements MyReleaseContract.IMyReleaseView {
    @BindView(R.id.sale)
    TextView sale;
    @BindView(R.id.shelf)
    TextView shelf;
    @BindView(R.id.good_list)
    RecyclerView goodList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private MyReleaseAdapter adapter;
    /**
     * 1-based page of the latest request; it is reset to 1 for a fresh list and incremented for
     * each load-more.
     */
    private int page = 1;
    /**
     * Status of the tab on screen, "up" or "down"; it is passed to every list request and decides
     * whether tapping a row opens details.
     */
    private String goodsStatus = "up";


    @Override
    public MyReleasePresenter initPresenter() {
        return new MyReleasePresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_my_release;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        goodList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyReleaseAdapter();
        goodList.setAdapter(adapter);
        // Child clicks come from each row's own buttons, so R.id.shelf here is the row button, not
        // the tab with the same id handled in onViewClicked.
        adapter.setOnItemChildClickListener(((adapter, view, position) -> {
            GoodsEntity entity = (GoodsEntity) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.shelf:
                    // Putting an item back on sale needs stock, so an off-shelf item with goodsNum
                    // "0" is refused. Taking an on-sale item down is allowed without this check.
                    if (!entity.goodsStatus.equals("up") && Integer.parseInt(entity.goodsNum) == 0) {
                        toast("库存不足");
                        return;
                    }
                    // Requests the opposite status and passes the position along, so
                    // onGoodsUpDownSuccess can remove the row once the item belongs to the other
                    // tab.
                    getPresenter().doGoodsUpDown(entity.id, entity.goodsStatus.equals("up") ? "down" : "up", position);
                    break;
                case R.id.edit:
                    Intent intent = new Intent(this, GoodsReleaseActivity.class);
                    intent.putExtra("GoodsId", entity.id);
                    intent.putExtra("isReturn", true);
                    startActivity(intent);
                    break;
                case R.id.delete:
                    TipDialog dialog = new TipDialog(this);
                    dialog.setOnDialogClickListener(() -> {
                        // Deletion runs only from the dialog's confirm callback; the position
                        // captured here is the row that onDeleteGoodsSuccess later removes.
                        getPresenter().doDeleteGoods(entity.id, position);
                    });
                    dialog.show("提示", "确定删除该商品吗？", "取消", "确定");
                    break;
            }
        }));
        adapter.setOnItemClickListener(((adapter, view, position) -> {
            // Only on-sale goods open the detail page; tapping a row in the off-shelf tab does
            // nothing.
            if (goodsStatus.equals("up")) {
                Intent intent = new Intent(this, GoodsDetailsActivity.class);
                intent.putExtra("goodsId", ((GoodsEntity) adapter.getData().get(position)).id);
                startActivity(intent);
            }

        }));
        refresh.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh restarts from page 1, so the success callback replaces the list
            // instead of appending to it.
            page = 1;
            getPresenter().doGetGoodsList(page, goodsStatus);
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request, so the callback sees a page above 1 and
            // appends.
            page++;
            getPresenter().doGetGoodsList(page, goodsStatus);
        });

        page = 1;
        getPresenter().doGetGoodsList(page, goodsStatus);
        // The empty view is attached to the adapter, which shows it whenever the list has no rows.
        setEmpty();
    }

    private void setEmpty() {
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.findViewById(R.id.img).setBackgroundResource(R.mipmap.bg_empty_release);
        ((TextView) emptyView.findViewById(R.id.tip)).setText("暂无商品");
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 through the refresh listener each time the screen returns to the front,
        // so edits or new releases made on other screens show up.
        refresh.autoRefresh();
    }

    /**
     * Handles the two tab headers and the release button.
     */
    @OnClick({R.id.sale, R.id.shelf, R.id.release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sale:
                sale.setTextColor(getResources().getColor(R.color.text_black));
                sale.setBackgroundResource(R.drawable.round_white);
                shelf.setTextColor(getResources().getColor(R.color.text_gray));
                shelf.setBackgroundResource(R.color.transparent);
                // The status must change before the request, which reads it; page 1 makes the
                // result replace the previous tab's rows.
                goodsStatus = "up";
                page = 1;
                getPresenter().doGetGoodsList(page, goodsStatus);
                break;
            case R.id.shelf:
                sale.setTextColor(getResources().getColor(R.color.text_gray));
                sale.setBackgroundResource(R.color.transparent);
                shelf.setTextColor(getResources().getColor(R.color.text_black));
                shelf.setBackgroundResource(R.drawable.round_white);
                goodsStatus = "down";
                page = 1;
                getPresenter().doGetGoodsList(page, goodsStatus);
                break;
            case R.id.release:
                // The wallet is checked before real-name authentication, so a user who lacks both
                // is sent to open the wallet first.
                if (!LocalConfig.getInstance().getUserInfo().isPayWallet) {
                    TipDialog dialog = new TipDialog(this);
                    dialog.setOnDialogClickListener(() -> {
                        startActivity(new Intent(this, OpenWalletActivity.class));
                        dialog.dismiss();
                    });
                    dialog.show("提示", "请先开通钱包功能", "暂不", "立即开通");
                } else if (!LocalConfig.getInstance().getUserInfo().isRealNameAuth) {
                    TipDialog dialog = new TipDialog(this);
                    dialog.setOnDialogClickListener(() -> {
                        startActivity(new Intent(this, AuthenticationActivity.class));

                    });
                    dialog.show("提示", "未实名认证，请先进行实名认证", "暂不", "去实名");
                } else {
                    startActivity(new Intent(this, GoodsReleaseActivity.class));
                }
                break;
        }
    }

    @Override
    public void onGetGoodsListSuccess(MyReleaseEntity entity) {
        // page still holds the value the request was made with, so 1 means a refresh (replace
        // rows) and anything higher means a load-more (append rows).
        if (page == 1) {
            refresh.finishRefresh();
            adapter.setNewData(entity.records);
        } else {
            refresh.finishLoadMore();
            adapter.addData(entity.records);
        }

        // Loading stops once the fetched pages cover the total. With total 25 and size 10, page 2
        // gives 25 <= 20, which is false, so loading continues; page 3 gives 25 <= 30, which is
        // true, so it stops.
        if (entity.total <= page * entity.size) {
            refresh.setNoMoreData(true);
        } else {
            refresh.setNoMoreData(false);
        }

    }

    @Override
    public void onDeleteGoodsSuccess(int position) {
        toast("删除成功");
        adapter.remove(position);
    }

    /**
     * The status change succeeded, so the row leaves this tab because the item now belongs under
     * the other status.
     */
    @Override
    public void onGoodsUpDownSuccess(int position) {
        adapter.remove(position);
    }
}
