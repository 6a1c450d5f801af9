/*
 * Shows the entries of a system message as rows in item_system_content, using the n field followed
 * by a full-width colon as the title and the v field as the content.
 */
package com.team.jufou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belletor.im.bean.IMMessageEntity;
import com.team.jufou.R;

public class SystemContentAdapter extends BaseQuickAdapter<IMMessageEntity.SNBean.ValueBean, BaseViewHolder> {

    public SystemContentAdapter() {
        super(R.layout.item_system_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, IMMessageEntity.SNBean.ValueBean item) {
        helper.setText(R.id.title, item.n + "：")
                .setText(R.id.content, item.v);
    }
}
