/*
 * Search contract: the view receives classify items and a single GoodsListEntity.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.GoodsClassifyEntity;
import com.team.jufou.entity.GoodsListEntity;

import java.util.List;

public interface GoodsSearchContract {
    interface IGoodsSearchView {
        void onGetClassifySuccess(List<GoodsClassifyEntity> classify);

        void onGetGoodsListSuccess(GoodsListEntity goodsList);
    }

    interface IGoodsSearchPresenter {
        void getClassify();

        /**
         * The sort keys and both price bounds are Strings rather than numbers, so any parsing or
         * range checks fall to the implementation.
         */
        void doGetGoodsList(int type, String keyword, String sort, String sortType, String minPrice, String maxPrice);
    }
}
