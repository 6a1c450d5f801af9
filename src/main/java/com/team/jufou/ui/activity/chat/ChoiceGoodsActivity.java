/*
 * Shows the user's released goods in a paged, pull-to-refresh list where one item can be checked
 * and its price edited. Confirming turns the checked goods into a GOODS MessageInfo, posts it on
 * the default EventBus and closes the screen. The page field is shared by the refresh, load-more
 * and success callbacks: refresh resets it to 1, load-more increments it before the request, and
 * onGetGoodsListSuccess reads it to decide whether to replace or append rows. Price edits go
 * through the presenter, which reports back the new price with the row position.
 */
package com.team.jufou.ui.activity.chat;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.ChoiceGoodsContract;
import com.team.jufou.entity.GoodsEntity;
import com.team.jufou.entity.MessageInfo;
import com.team.jufou.entity.MyReleaseEntity;
import com.team.jufou.presenter.ChoiceGoodsPresenter;
import com.team.jufou.ui.adapter.ChoiceGoodsAdapter;
import com.team.jufou.ui.widget.EditDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择我发布的商品发送到聊天（消息经 EventBus 交给 ChatActivity），可修改商品价格
 */
public class ChoiceGoodsActivity extends BaseActivity<ChoiceGoodsPresenter> implements ChoiceGoodsContract.IChoiceGoodsView {
    @BindView(R.id.goods_list)
    RecyclerView goodsList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private ChoiceGoodsAdapter adapter;
    /**
     * Page most recently requested; 1 means the first page.
     */
    private int page = 1;

    @Override
    public ChoiceGoodsPresenter initPresenter() {
        return new ChoiceGoodsPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_choice_goods;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("选择商品");
        goodsList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChoiceGoodsAdapter();
        goodsList.setAdapter(adapter);
        // 单选
        adapter.setOnCheckedChangeListener((position, isCheck) -> {
            // Checking row 1 of three leaves [false, true, false]; unchecking any row clears all
            // of them, so at most one item is checked.
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).isCheck = isCheck && i == position;
            }
            adapter.notifyDataSetChanged();
        });
        // A child click on a row opens the price dialog, prefilled with that row's current price.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            GoodsEntity goods = adapter.getData().get(position);
            EditDialog dialog = new EditDialog(this);
            dialog.setOnDialogClickListener(price -> {
                // The position goes along with the request so that onUpdatePriceSuccess can update
                // that row without reloading.
                getPresenter().doUpdatePrice(goods.id, price.trim(), position);
                dialog.dismiss();
            });
            dialog.show("修改价格", "请输入价格", goods.goodsPrice);
        });
        refresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getPresenter().doGetGoodsList(page);
        });
        // Pre-increment: with page at 1, load-more asks for page 2 and stores 2 before the reply
        // arrives.
        refresh.setOnLoadMoreListener(refreshLayout -> getPresenter().doGetGoodsList(++page));
        getPresenter().doGetGoodsList(page);
    }

    @OnClick(R.id.sure)
    public void onViewClicked() {
        // Sends only the first checked item and stops; if none is checked, the loop ends and a
        // toast asks for a choice.
        for (GoodsEntity goods : adapter.getData()) {
            if (goods.isCheck) {
                MessageInfo info = new MessageInfo();
                info.messageType = MessageInfo.MessageType.GOODS;
                MessageInfo.GoodsBean bean = new MessageInfo.GoodsBean();
                bean.goodsId = goods.id;
                bean.imageUrl = goods.firstImg;
                bean.title = goods.goodsName;
                bean.price = goods.goodsPrice;
                info.goods = bean;
                // content carries the same goods fields as JSON, alongside the goods object.
                info.content = new Gson().toJson(bean);
                EventBus.getDefault().post(info);
                finish();
                return;
            }
        }
        toast("请选择商品");
    }

    @Override
    public void onGetGoodsListSuccess(MyReleaseEntity entity) {
        // A reply for page 1 (the first load or a refresh) replaces the rows; later pages append
        // to them.
        if (page == 1) {
            adapter.setNewData(entity.records);
            refresh.finishRefresh();
        } else {
            adapter.addData(entity.records);
            refresh.finishLoadMore();
        }
        // E.g. current 3 of 3 pages turns off further load-more, while current 2 of 3 keeps it on.
        refresh.setNoMoreData(entity.current >= entity.pages);
    }

    @Override
    public void onUpdatePriceSuccess(String price, int position) {
        // Updates the local row with the price the server accepted and redraws only that item.
        adapter.getData().get(position).goodsPrice = price;
        adapter.notifyItemChanged(position);
    }
}
