/*
 * Shows the user's saved collection items in a paged, pull-to-refresh list. Tab filters switch
 * between all, goods, image and text entries, and items can be opened, multi-selected, deleted or
 * forwarded. The presenter loads pages through doGetMyCollectionList using the shared page and
 * type fields. It reports back through onGetMyBuyListSuccess, which replaces the list on page 1
 * and appends otherwise. Deletions go through doRemoveCollection with the shared ids list, and
 * onRemoveCollectionSuccess either removes one row or reloads everything. When a sessionInfo extra
 * is passed in, item taps forward instead: the chosen item becomes a MessageInfo, which is posted
 * on the EventBus before the screen closes.
 */
package com.team.jufou.ui.activity.center;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.MyCollectionContract;
import com.team.jufou.entity.GoodsDetailsEntity;
import com.team.jufou.entity.MessageInfo;
import com.team.jufou.entity.MyCollectionEntity;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.presenter.MyCollectionPresenter;
import com.team.jufou.ui.activity.market.GoodsDetailsActivity;
import com.team.jufou.ui.adapter.MyCollectionAdapter;
import com.team.jufou.ui.widget.CollectionLongPopWindow;
import com.team.jufou.ui.widget.ForwardDialog;
import com.team.jufou.ui.widget.ShareGoodsDialog;
import com.team.jufou.utils.QRHelper;
import com.team.jufou.utils.ZxingCodeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * View side of the collection contract. Every list request sets page first, because the success
 * callback reads that same field to decide between replacing and appending rows.
 */
public class MyCollectionActivity extends BaseActivity<MyCollectionPresenter> implements MyCollectionContract.IMyCollectionView {

    @BindView(R.id.collection_list)
    RecyclerView collectionList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.choice)
    TextView choice;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.goods)
    TextView goods;
    @BindView(R.id.image)
    TextView image;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.lay_bottom)
    RelativeLayout layBottom;
    @BindView(R.id.all_choice)
    TextView allChoice;

    private MyCollectionAdapter adapter;
    /**
     * The 1-based number of the last requested page. Refresh, tab switches, resume and batch
     * deletes reset it to 1, and load-more increments it.
     */
    private int page = 1;
    /**
     * Filter sent with each list request: empty for all, "0" for goods, "1" for text and "2" for
     * image. Only the tab buttons change it.
     */
    private String type = "";
    /**
     * Non-null only when the screen is opened with a "sessionInfo" extra. In that mode the
     * multi-select toggle is hidden and taps forward the item instead of opening details.
     */
    private SessionInfo sessionInfo;
    /**
     * Rebuilt by each showForwardDialog call. The dialog callbacks read this field when posting,
     * so they send the most recently prepared message.
     */
    private MessageInfo messageInfo;
    /**
     * Shared id buffer for both single and batch removal. It is cleared before each fill so ids
     * from an earlier request never carry into the next one.
     */
    private List<String> ids = new ArrayList<>();

    /**
     * Reloads from page 1 every time the screen returns to the foreground, keeping the current
     * type filter, so changes made in the details screens show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        getPresenter().doGetMyCollectionList(page, type);
    }

    @Override
    public int getResId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public MyCollectionPresenter initPresenter() {
        return new MyCollectionPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Read before the listeners are wired because the tap handler branches on sessionInfo.
        sessionInfo = (SessionInfo) getIntent().getSerializableExtra("sessionInfo");
        if (sessionInfo != null){
            choice.setVisibility(View.GONE);
        }
        collectionList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyCollectionAdapter();
        collectionList.setAdapter(adapter);
        // A tap takes the first matching case. Forward mode forwards the item, and check-box mode
        // flips its isCheck and redraws only that row. Type 0 opens goods details with targerId
        // parsed as an int, which throws NumberFormatException if the id is non-numeric. Any other
        // type opens CollectionDetailsActivity with the whole record.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (sessionInfo != null){
                showForwardDialog(MyCollectionActivity.this.adapter.getData().get(position));
                return;
            }
            if (MyCollectionActivity.this.adapter.isShowCheckBox()) {
                MyCollectionActivity.this.adapter.getData().get(position).isCheck = !MyCollectionActivity.this.adapter.getData().get(position).isCheck;
                MyCollectionActivity.this.adapter.notifyItemChanged(position);
                return;
            }
            if (MyCollectionActivity.this.adapter.getData().get(position).type == 0) {
                Intent intent = new Intent(this, GoodsDetailsActivity.class);
                intent.putExtra("goodsId", Integer.parseInt(MyCollectionActivity.this.adapter.getData().get(position).targerId));
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, CollectionDetailsActivity.class);
                intent.putExtra("collection", (Serializable) MyCollectionActivity.this.adapter.getData().get(position));
                startActivity(intent);
            }
        });
        // A long press shows a popup placed directly above the pressed row. Its content is
        // measured with unspecified specs so the height is known before showing; for example, a
        // row at screen y 500 with a 120 px popup puts the popup at y 380.
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            CollectionLongPopWindow window = new CollectionLongPopWindow(this, MyCollectionActivity.this.adapter.getData().get(position));
            window.getContentView().measure(0, 0);
            window.setHeight(window.getContentView().getMeasuredHeight());
            // Removes the single id the popup reports and passes the row position, so the success
            // callback drops just that row instead of reloading.
            window.setOnMessageClickListener(id -> {
                ids.clear();
                ids.add(id);
                getPresenter().doRemoveCollection(ids, position);
            });
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            window.showAtLocation(view, Gravity.TOP, location[0], location[1] - window.getHeight());
            return true;
        });
        refresh.setOnRefreshListener(refreshlayout -> {
            page = 1;
            getPresenter().doGetMyCollectionList(page, type);
        });
        // Load-more advances page before requesting, so the success callback appends because page
        // is above 1.
        refresh.setOnLoadMoreListener(refreshlayout -> {
            page++;
            getPresenter().doGetMyCollectionList(page, type);
        });

        // Must run after the adapter is created above, since the empty view is attached to it.
        setEmpty();
    }

    /**
     * 显示转发弹窗
     */
    private void showForwardDialog(MyCollectionEntity.RecordsBean recordsBean) {
        // Each case fills messageInfo with a type-specific bean and also serialises that bean to
        // JSON in content. Confirming the dialog posts the message on the default EventBus and
        // closes this screen. A record type other than 0, 1 or 2 shows no dialog.
        messageInfo = new MessageInfo();
        switch (recordsBean.type) {
            case 0:
                // 商品
                GoodsDetailsEntity goodsBean = new Gson().fromJson(recordsBean.context, GoodsDetailsEntity.class);
                // The record's context is parsed above as goods-detail JSON, and only its id,
                // first image, name and price are copied into the message.
                messageInfo.messageType = MessageInfo.MessageType.GOODS;
                MessageInfo.GoodsBean goods = new MessageInfo.GoodsBean();
                goods.goodsId = goodsBean.id;
                goods.imageUrl = goodsBean.firstImg;
                goods.title = goodsBean.goodsName;
                goods.price = goodsBean.goodsPrice;
                messageInfo.goods = goods;
                messageInfo.content = new Gson().toJson(goods);
                ShareGoodsDialog dialog = new ShareGoodsDialog(this);
                dialog.setOnDialogClickListener(() -> {
                    EventBus.getDefault().post(messageInfo);
                    finish();
                });
                // The share dialog gets the full parsed entity for display, while the posted
                // message carries only the reduced goods bean.
                dialog.show(sessionInfo, goodsBean);
                break;
            case 1:
                // 文本
                messageInfo.messageType = MessageInfo.MessageType.TEXT;
                MessageInfo.TextBean text = new MessageInfo.TextBean();
                text.content = recordsBean.context;
                messageInfo.text = text;
                messageInfo.content = new Gson().toJson(text);
                ForwardDialog textDialog = new ForwardDialog(this);
                textDialog.setOnDialogClickListener(() -> {
                    EventBus.getDefault().post(messageInfo);
                    finish();
                });
                textDialog.show(sessionInfo, messageInfo, 1);
                break;
            case 2:
                // 图片
                messageInfo.messageType = MessageInfo.MessageType.IMAGE;
                MessageInfo.ImageBean image = new MessageInfo.ImageBean();
                // For images the context is used as the load URL. The dialog appears only after
                // Glide delivers the bitmap, because the width, height and QR flag come from the
                // loaded image.
                Glide.with(this).asBitmap().load(recordsBean.context).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Runs QR detection on the loaded bitmap; a non-empty decode result marks
                        // the image as a QR code through isQr.
                        String result = QRHelper.getReult(BGAQRCodeUtil.getDecodeAbleBitmap(ZxingCodeUtils.saveBitmap(resource)));
                        image.imageUrl = recordsBean.context;
                        image.width = resource.getWidth();
                        image.height = resource.getHeight();
                        image.isQr = !TextUtils.isEmpty(result);
                        messageInfo.image = image;
                        messageInfo.content = new Gson().toJson(image);
                        ForwardDialog imageDialog = new ForwardDialog(MyCollectionActivity.this);
                        imageDialog.setOnDialogClickListener(() -> {
                            EventBus.getDefault().post(messageInfo);
                            finish();
                        });
                        imageDialog.show(sessionInfo, messageInfo, 0);
                    }
                });
                break;
        }
    }

    /**
     * Installs the placeholder that the adapter shows while its data list is empty. The view is
     * stretched to fill the whole list area.
     */
    private void setEmpty() {
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty,null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView img = emptyView.findViewById(R.id.img);
        img.setBackgroundResource(R.mipmap.bg_empty_collection);
        TextView tip = emptyView.findViewById(R.id.tip);
        tip.setText("暂无收藏");
        adapter.setEmptyView(emptyView);
    }

    /**
     * Page 1 ends the refresh animation and replaces the rows; later pages end load-more and
     * append. Loading stops once the pages so far cover total. For example, with total 25 and size
     * 10, page 2 gives 20 < 25 so more can load, while page 3 gives 30 >= 25 so no more data is
     * set.
     */
    @Override
    public void onGetMyBuyListSuccess(MyCollectionEntity info) {
        if (page == 1) {
            refresh.finishRefresh();
            adapter.setNewData(info.records);
        } else {
            refresh.finishLoadMore();
            adapter.addData(info.records);
        }
        if (info.total<=page*info.size){
            refresh.setNoMoreData(true);
        }else {
            refresh.setNoMoreData(false);
        }
    }

    /**
     * position is the row from a long-press removal, or -1 from a batch delete. The batch case
     * reloads page 1 and leaves multi-select mode.
     */
    @Override
    public void onRemoveCollectionSuccess(int position) {
        if (position != -1) {
            adapter.remove(position);
        } else {
            page = 1;
            getPresenter().doGetMyCollectionList(page, type);
            choice.setText("多选");
            layBottom.setVisibility(View.GONE);
            adapter.setShowCheckBox(false);
        }
    }


    /**
     * The four tab buttons follow one pattern: highlight the tapped tab, grey the other three, set
     * type, and reload from page 1.
     */
    @OnClick({R.id.all, R.id.goods, R.id.image, R.id.text, R.id.choice, R.id.all_choice, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all:
                all.setTextColor(getResources().getColor(R.color.text_black));
                all.setBackgroundResource(R.drawable.round_white);
                goods.setTextColor(getResources().getColor(R.color.text_gray));
                goods.setBackgroundResource(R.color.transparent);
                image.setTextColor(getResources().getColor(R.color.text_gray));
                image.setBackgroundResource(R.color.transparent);
                text.setTextColor(getResources().getColor(R.color.text_gray));
                text.setBackgroundResource(R.color.transparent);
                page = 1;
                type = "";
                getPresenter().doGetMyCollectionList(page, type);
                break;
            case R.id.goods:
                all.setTextColor(getResources().getColor(R.color.text_gray));
                all.setBackgroundResource(R.color.transparent);
                goods.setTextColor(getResources().getColor(R.color.text_black));
                goods.setBackgroundResource(R.drawable.round_white);
                image.setTextColor(getResources().getColor(R.color.text_gray));
                image.setBackgroundResource(R.color.transparent);
                text.setTextColor(getResources().getColor(R.color.text_gray));
                text.setBackgroundResource(R.color.transparent);
                page = 1;
                type = "0";
                getPresenter().doGetMyCollectionList(page, type);
                break;
            case R.id.image:
                all.setTextColor(getResources().getColor(R.color.text_gray));
                all.setBackgroundResource(R.color.transparent);
                goods.setTextColor(getResources().getColor(R.color.text_gray));
                goods.setBackgroundResource(R.color.transparent);
                image.setTextColor(getResources().getColor(R.color.text_black));
                image.setBackgroundResource(R.drawable.round_white);
                text.setTextColor(getResources().getColor(R.color.text_gray));
                text.setBackgroundResource(R.color.transparent);
                page = 1;
                type = "2";
                getPresenter().doGetMyCollectionList(page, type);
                break;
            case R.id.text:
                all.setTextColor(getResources().getColor(R.color.text_gray));
                all.setBackgroundResource(R.color.transparent);
                goods.setTextColor(getResources().getColor(R.color.text_gray));
                goods.setBackgroundResource(R.color.transparent);
                image.setTextColor(getResources().getColor(R.color.text_gray));
                image.setBackgroundResource(R.color.transparent);
                text.setTextColor(getResources().getColor(R.color.text_black));
                text.setBackgroundResource(R.drawable.round_white);
                page = 1;
                type = "1";
                getPresenter().doGetMyCollectionList(page, type);
                break;
            // Toggles multi-select, using the bottom bar's visibility as the mode flag. An empty
            // list refuses to enter the mode. Leaving it clears every isCheck so no stale
            // selection reappears next time.
            case R.id.choice:
                if (adapter.getData().size() == 0) {
                    toast("暂无收藏");
                    return;
                }
                if (layBottom.getVisibility() == View.VISIBLE) {
                    choice.setText("多选");
                    layBottom.setVisibility(View.GONE);
                    adapter.setShowCheckBox(false);
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getData().get(i).isCheck = false;
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    choice.setText("取消");
                    layBottom.setVisibility(View.VISIBLE);
                    adapter.setShowCheckBox(true);
                }
                break;
            case R.id.all_choice:
                // Select-all state lives only in the button label: its current text decides
                // whether every loaded row is checked or unchecked, and then the label flips.
                if (allChoice.getText().toString().equals("全选")) {
                    allChoice.setText("取消全选");
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getData().get(i).isCheck = true;
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    allChoice.setText("全选");
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getData().get(i).isCheck = false;
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.delete:
                // Gathers ids from checked rows among the loaded data only. Nothing is sent if
                // none are checked, and passing -1 as the position tells onRemoveCollectionSuccess
                // to reload.
                ids.clear();
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).isCheck) {
                        ids.add(adapter.getData().get(i).id);
                    }
                }
                if (ids.size() == 0) {
                    toast("请选择需要删除的收藏");
                    return;
                }

                getPresenter().doRemoveCollection(ids, -1);
                break;
        }
    }
}
