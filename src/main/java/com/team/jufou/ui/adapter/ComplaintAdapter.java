/*
 * Lists complaint reasons, each row showing only the reason's name.
 */
package com.team.jufou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.ComplaintResonEntity;

public class ComplaintAdapter extends BaseQuickAdapter<ComplaintResonEntity, BaseViewHolder> {

    public ComplaintAdapter() {
        super(R.layout.item_complaint_resion);
    }

    @Override
    protected void convert(BaseViewHolder holder, ComplaintResonEntity item) {
        holder.setText(R.id.reason, item.name);
    }
}
