/*
 * Lists goods categories, each showing its logo image, loaded from item.logo through the local
 * image loader, above its name.
 */
package com.team.jufou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.GoodsClassifyEntity;
import com.team.jufou.utils.ImageLoaderUtil;

public class ClassifyAdapter extends BaseQuickAdapter<GoodsClassifyEntity, BaseViewHolder> {

    public ClassifyAdapter() {
        super(R.layout.item_classify);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsClassifyEntity item) {
        ImageLoaderUtil.loadLocalImage(holder.itemView.getContext(), item.logo, holder.getView(R.id.img));
        holder.setText(R.id.name, item.name);
    }
}
