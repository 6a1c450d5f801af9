/*
 * Shows saved favorites whose content depends on type. Type 0 is goods parsed from JSON, type 1 is
 * plain text and type 2 is an image URL. An optional checkbox per row supports multi-select. The
 * check state lives in each item's isCheck field, and a host can read those flags after toggling
 * showCheckBox.
 */
package com.team.jufou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.team.jufou.R;
import com.team.jufou.entity.GoodsEntity;
import com.team.jufou.entity.MyCollectionEntity;
import com.team.jufou.utils.ImageLoaderUtil;

public class MyCollectionAdapter extends BaseQuickAdapter<MyCollectionEntity.RecordsBean, BaseViewHolder> {

    /**
     * Applies to every row, and each change triggers a full rebind.
     */
    private boolean showCheckBox = false;

    public MyCollectionAdapter() {
        super(R.layout.item_collection);
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
        notifyDataSetChanged();
    }

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyCollectionEntity.RecordsBean item) {
        // Hidden checkboxes use GONE, so the row layout closes up around them.
        holder.setGone(R.id.checkbox, showCheckBox);
        // Detaches the old listener before setChecked. Otherwise restoring this item's state on a
        // recycled view would write it into the previous item's isCheck.
        holder.setOnCheckedChangeListener(R.id.checkbox, null);
        holder.setChecked(R.id.checkbox, item.isCheck);
        holder.setText(R.id.source_name, item.name)
                .setText(R.id.time, item.createTime);
        switch (item.type) {
            case 0:
                // The context string must be JSON for a GoodsEntity. The parsed firstImg,
                // goodsName and goodsPrice fill the goods block.
                GoodsEntity bean = new Gson().fromJson(item.context, GoodsEntity.class);
                ImageLoaderUtil.loadLocalImage(holder.itemView.getContext(), bean.firstImg, holder.getView(R.id.header));
                holder.setText(R.id.name, bean.goodsName)
                        .setText(R.id.price, "¥" + bean.goodsPrice);
                holder.setGone(R.id.lay_goods, true);
                holder.setGone(R.id.text, false);
                holder.setGone(R.id.image, false);
                break;
            case 1:
                holder.setText(R.id.text, item.context);
                holder.setGone(R.id.lay_goods, false);
                holder.setGone(R.id.text, true);
                holder.setGone(R.id.image, false);
                break;
            case 2:
                // For images, the context string itself is the address passed to the loader.
                ImageLoaderUtil.loadLocalImage(holder.itemView.getContext(), item.context, holder.getView(R.id.image));
                holder.setGone(R.id.lay_goods, false);
                holder.setGone(R.id.text, false);
                holder.setGone(R.id.image, true);
                break;
        }
        // Reattached after binding, so only user taps update this item's isCheck.
        holder.setOnCheckedChangeListener(R.id.checkbox, (buttonView, isChecked) -> item.isCheck = isChecked);
    }
}
