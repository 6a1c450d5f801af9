/*
 * Shows each blocked user's avatar and nickname in an item_blacklist row. Taps on the remove view
 * go to the adapter's child click listener, so the hosting screen decides what removal does.
 */
package com.team.jufou.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.BlackListEntity;
import com.team.jufou.utils.ImageLoaderUtil;

public class BlackListAdapter extends BaseQuickAdapter<BlackListEntity, BaseViewHolder> {

    public BlackListAdapter() {
        super(R.layout.item_blacklist);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackListEntity item) {
        helper.addOnClickListener(R.id.remove);
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.headImg, (ImageView) helper.getView(R.id.header));
        helper.setText(R.id.name, item.nickName);
    }
}
