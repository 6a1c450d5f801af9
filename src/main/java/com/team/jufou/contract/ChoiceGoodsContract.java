/*
 * Pages through a goods list and changes one item's price; the price is an int, and the success
 * callback returns the id and the price.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.MyReleaseEntity;

public interface ChoiceGoodsContract {

    interface IChoiceGoodsPresenter {
        void doGetGoodsList(int page);

        void doUpdatePrice(int t, String id, int price);
    }

    interface IChoiceGoodsView {
        void onGetGoodsListSuccess(MyReleaseEntity entity);

        void onUpdatePriceSuccess(String id, int price);
    }


}
