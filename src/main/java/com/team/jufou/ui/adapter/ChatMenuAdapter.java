/*
 * Lays out the entries of the chat input's extra-options grid, each with an icon and a title.
 * Every cell is sized from a panel height that the host passes in through setHeight.
 */
package com.team.jufou.ui.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.ChatMenuEntity;

/**
 * 聊天窗口加号栏适配器
 */

public class ChatMenuAdapter extends BaseQuickAdapter<ChatMenuEntity, BaseViewHolder> {

    /**
     * Panel height in pixels; it is 0 until setHeight is called, which gives items of zero height.
     */
    private int height;

    public void setHeight(int height) {
        this.height = height;
    }

    public ChatMenuAdapter() {
        super(R.layout.item_chat_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMenuEntity item) {

        //设置item高度
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) helper.itemView.getLayoutParams();
        // Each cell gets half the panel, which fits two rows, so a 600 px panel gives 300 px
        // items. The cast requires the RecyclerView to use a GridLayoutManager.
        layoutParams.height = height / 2;
        helper.itemView.setLayoutParams(layoutParams);

        helper.setText(R.id.title, item.title)
                .setImageResource(R.id.header, item.header);
    }
}
