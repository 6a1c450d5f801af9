/*
 * Lists muted group members with their avatar and name, plus a line reading 禁言至 ("muted until")
 * followed by expireTime. expireTime is shown exactly as received, with no formatting.
 */
package com.team.jufou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.ForbiddenEntity;
import com.team.jufou.utils.ImageLoaderUtil;

/**
 * - 禁言列表
 */
public class ForbiddenAdapter extends BaseQuickAdapter<ForbiddenEntity, BaseViewHolder> {

    public ForbiddenAdapter() {
        super(R.layout.item_forbidden);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForbiddenEntity item) {
        // Taps on the remove button go to the host's child-click listener, which receives the row
        // position.
        helper.addOnClickListener(R.id.remove);
        // 加载图片
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.head, helper.getView(R.id.header));

        // 其他
        helper.setText(R.id.name, item.name)
                .setText(R.id.time, "禁言至" + item.expireTime);
    }

}
