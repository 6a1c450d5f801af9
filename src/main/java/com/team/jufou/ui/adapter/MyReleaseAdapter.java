/*
 * Binds each released goods entry into one row of item_release_goods. The delivery type becomes a
 * freight label, and the goods status sets both the shelf button text and whether the delete
 * button shows. Taps on delete, edit and shelf go through the base adapter's child-click listener,
 * so the hosting screen decides what each one does.
 */
package com.team.jufou.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.GoodsEntity;
import com.team.jufou.utils.ImageLoaderUtil;

public class MyReleaseAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {

    public MyReleaseAdapter() {
        super(R.layout.item_release_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsEntity item) {
        helper.addOnClickListener(R.id.delete, R.id.edit, R.id.shelf);
        ImageLoaderUtil.loadLocalImage(helper.itemView.getContext(), item.firstImg, helper.getView(R.id.header));
        String freight = "";
        // A deliveryType outside these three cases leaves the freight label empty; "noFree" with
        // logisticsPrice 8 gives the postage prefix followed by 8.
        switch (item.deliveryType) {
            case "free":
                freight = "包邮" ;
                break;
            case "noFree":
                freight = "邮费" + item.logisticsPrice;
                break;
            case "self":
                freight = "自取";
                break;
        }
        helper.setText(R.id.name, item.goodsName)
                .setText(R.id.stock, "库存" + item.goodsNum)
                .setText(R.id.freight, freight)
                .setText(R.id.original_price, !TextUtils.isEmpty(item.originalPrice) ? "原价" + item.originalPrice : "")
                .setText(R.id.price, "¥" + item.goodsPrice)
                .setText(R.id.shelf, item.goodsStatus.equals("down") ? "上架" : "下架")
                .setGone(R.id.isNew, item.isNew)
                .setGone(R.id.delete, item.goodsStatus.equals("down"))
                ;
    }
}
