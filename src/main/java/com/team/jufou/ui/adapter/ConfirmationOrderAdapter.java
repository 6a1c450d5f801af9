/*
 * Lists order-confirmation entries showing the seller's avatar and nickname, both read from
 * item.sellUser. A contact view is shown or hidden for every row, according to the flag passed to
 * the constructor.
 */
package com.team.jufou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.GoodsDetailsEntity;
import com.team.jufou.utils.ImageLoaderUtil;

public class ConfirmationOrderAdapter extends BaseQuickAdapter<GoodsDetailsEntity, BaseViewHolder> {

    /**
     * Fixed at construction; no setter changes it later.
     */
    private boolean showChat;

    public ConfirmationOrderAdapter(boolean showChat) {
        super(R.layout.item_bank);
        this.showChat = showChat;
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsDetailsEntity item) {
        // setVisible hides the view as INVISIBLE, not GONE, so the contact view still takes up its
        // space in the row.
        holder.setVisible(R.id.contact, showChat);
        ImageLoaderUtil.loadImageUser(holder.itemView.getContext(), item.sellUser.headImg, holder.getView(R.id.shop_header));
        holder.setText(R.id.shop_name, item.sellUser.nickName);
    }
}
