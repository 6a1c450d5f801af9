/*
 * Binds each home menu entry to an item_home_menu row, loading its imgUrl into the header image
 * and putting its name in the name text.
 */
package com.team.jufou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.HomeEntity;
import com.team.jufou.utils.ImageLoaderUtil;

public class HomeMenuAdapter extends BaseQuickAdapter<HomeEntity.HomeAdBean, BaseViewHolder> {
    public HomeMenuAdapter() {
        super(R.layout.item_home_menu);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeEntity.HomeAdBean item) {
        // The image is loaded with the row's own context, so the adapter holds no context of its
        // own.
        ImageLoaderUtil.loadLocalImage(holder.itemView.getContext(), item.imgUrl, holder.getView(R.id.header));
        holder.setText(R.id.name, item.name);
    }
}
