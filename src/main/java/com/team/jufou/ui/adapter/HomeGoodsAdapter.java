/*
 * Renders home-page goods cards with an image, a name, a ¥ price, a struck-through original price
 * and a delivery label chosen from deliveryType. Taps on the more and shopping_cart buttons go to
 * the child-click listener.
 */
package com.team.jufou.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.GoodsEntity;
import com.team.jufou.utils.ImageLoaderUtil;

/**
 * - 首页 商品
 */
public class HomeGoodsAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {

    public HomeGoodsAdapter() {
        super(R.layout.item_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsEntity item) {
        // 加载图片
        ImageLoaderUtil.loadLocalImage(helper.itemView.getContext(), item.firstImg, helper.getView(R.id.image));

        // 其他
        helper.setText(R.id.name, item.goodsName)
                .setText(R.id.price, "¥" + item.goodsPrice)
                .setText(R.id.original_price, "¥" + item.originalPrice);
        ((TextView) helper.getView(R.id.original_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // free gives 包邮 and self gives 自提. Any other value shows the shipping fee, so
        // logisticsPrice 8 reads 运费：8元. deliveryType must be non-null.
        helper.setText(R.id.label, item.deliveryType.equals("free") ? "包邮" : item.deliveryType.equals("self") ? "自提" : "运费：" + item.logisticsPrice + "元");
        // An empty originalPrice hides the struck-through view completely, rather than showing a
        // bare ¥.
        helper.setGone(R.id.original_price, !TextUtils.isEmpty(item.originalPrice));
        // lay_more is visible only at adapter position 1. That position also counts any header
        // views the base adapter adds.
        helper.setGone(R.id.lay_more, helper.getAdapterPosition() == 1);
        helper.addOnClickListener(R.id.more, R.id.shopping_cart);
    }

}
