/*
 * The presenter loads goods and saves or deletes collections by int id, and creates an order from
 * a count. The view receives a String order code, a GoodsDetailsEntity or a boolean.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.GoodsDetailsEntity;

public interface GoodsDetailsContract {
    interface IGoodsDetailsView {
        void onCreateOrderSuccess(String orderCode);

        void onGetGoodsDetailsSuccess(GoodsDetailsEntity goodsInfo);
        
        void onCollectionSuccess(boolean isSave);
    }

    interface IGoodsDetailsPresenter {
        void doGetGoodsDetails(int id);

        /**
         * Takes goodsId as a String, unlike the int ids of the other requests here.
         */
        void doCreateOrder(int count, String goodsId);
        
        void doSaveCollection(int goodsId);
        
        void doDeleteCollection(int goodsId);
    }
}
