/*
 * Renders goods search results with the first image, name, price and location. The location joins
 * province, city and area names with no separator, and the price is prefixed with ¥.
 */
package com.team.jufou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.GoodsEntity;
import com.team.jufou.utils.ImageLoaderUtil;

/**
 * - 商品
 */
public class GoodsAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {

    public GoodsAdapter() {
        super(R.layout.item_goods_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsEntity item) {
        // 加载图片
        ImageLoaderUtil.loadLocalImage(helper.itemView.getContext(), item.firstImg, helper.getView(R.id.image));

        // 其他
        helper.setText(R.id.name, item.goodsName)
                .setText(R.id.address, item.provinceName + item.cityName + item.areaName)
                .setText(R.id.price, "¥" + item.goodsPrice);
        // The more and shopping_cart buttons both report through the child-click listener, so the
        // host tells them apart by view id.
        helper.addOnClickListener(R.id.more, R.id.shopping_cart);
    }

}
