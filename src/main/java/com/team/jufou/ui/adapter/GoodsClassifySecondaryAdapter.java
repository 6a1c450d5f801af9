/*
 * Displays second-level goods categories as a plain list of names. It uses the same
 * GoodsClassifyEntity as the top level but reads only the name, ignoring the logo and sub-list.
 */
package com.team.jufou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.GoodsClassifyEntity;

/**
 * - 商品二级分类
 */
public class GoodsClassifySecondaryAdapter extends BaseQuickAdapter<GoodsClassifyEntity, BaseViewHolder> {

    public GoodsClassifySecondaryAdapter() {
        super(R.layout.item_goods_classify_secondary);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsClassifyEntity item) {
        // 其他
        helper.setText(R.id.name, item.name);
    }

}
