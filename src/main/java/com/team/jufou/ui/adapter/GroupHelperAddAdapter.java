/*
 * Lists group helpers that can still be added, each as a name and an image in the header view. The
 * image goes through loadLocalImage rather than the user avatar loader, and no child clicks are
 * registered.
 */
package com.team.jufou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.GroupHelperEntity;
import com.team.jufou.utils.ImageLoaderUtil;

/**
 * - 待添加群助手
 */
public class GroupHelperAddAdapter extends BaseQuickAdapter<GroupHelperEntity, BaseViewHolder> {

    public GroupHelperAddAdapter() {
        super(R.layout.item_helper_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupHelperEntity item) {
        // 加载图片
        ImageLoaderUtil.loadLocalImage(helper.itemView.getContext(), item.img, helper.getView(R.id.header));

        // 其他
        helper.setText(R.id.name, item.name);
    }

}
