/*
 * Shows a top-level goods category with its logo, its name and a preview line of sub-category
 * names joined by "/". The preview holds at most five names.
 */
package com.team.jufou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.GoodsClassifyEntity;
import com.team.jufou.utils.ImageLoaderUtil;

/**
 * - 商品分类
 */
public class GoodsClassifyAdapter extends BaseQuickAdapter<GoodsClassifyEntity, BaseViewHolder> {

    public GoodsClassifyAdapter() {
        super(R.layout.item_goods_classify);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsClassifyEntity item) {
        // 加载图片
        ImageLoaderUtil.loadLocalImage(helper.itemView.getContext(), item.logo, helper.getView(R.id.logo));

        // 其他
        helper.setText(R.id.name, item.name);
        // A null or empty sub-list leaves this 无 ("none") text in place.
        String str = "无";
        if (item.subList != null && item.subList.size() > 0) {
            // Each case joins exactly as many names as the list holds, up to four. Any size of
            // five or more falls to default and joins only the first five, so seven entries give
            // A/B/C/D/E.
            switch (item.subList.size()) {
                case 1:
                    str = item.subList.get(0).name;
                    break;
                case 2:
                    str = item.subList.get(0).name + "/" + item.subList.get(1).name;
                    break;
                case 3:
                    str = item.subList.get(0).name + "/" + item.subList.get(1).name + "/" + item.subList.get(2).name;
                    break;
                case 4:
                    str = item.subList.get(0).name + "/" + item.subList.get(1).name + "/" + item.subList.get(2).name + "/" + item.subList.get(3).name;
                    break;
                default:
                    str = item.subList.get(0).name + "/" + item.subList.get(1).name + "/" + item.subList.get(2).name + "/" + item.subList.get(3).name + "/" + item.subList.get(4).name;
                    break;
            }
        }
        helper.setText(R.id.content, str);
    }

}
