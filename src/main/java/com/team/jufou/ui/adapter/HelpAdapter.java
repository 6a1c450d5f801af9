/*
 * Shows help entries as expandable rows. The title is always visible, and the content shows only
 * while item.isClick is true, with the arrow pointing up when open and down when closed.
 */
package com.team.jufou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.HelpEntity;

/**
 * - 帮助
 */
public class HelpAdapter extends BaseQuickAdapter<HelpEntity, BaseViewHolder> {

    public HelpAdapter() {
        super(R.layout.item_help);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpEntity item) {
        // 其他
        helper.setText(R.id.title, item.title)
                .setText(R.id.content, item.content);
        helper.setGone(R.id.content, item.isClick);
        helper.setBackgroundRes(R.id.arrow, item.isClick ? R.mipmap.ic_arrow_up : R.mipmap.ic_arrow_down);
        // Taps on lay_title go to the child-click listener. convert is the only place that reads
        // isClick, so expanding a row needs isClick changed and the row rebound.
        helper.addOnClickListener(R.id.lay_title);
    }

}
