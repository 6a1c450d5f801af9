/*
 * Loads released goods by an int forSale value and keywords, and changes or deletes goods by int
 * id.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.MyReleaseEntity;

public interface MyReleaseContract {
    interface IMyReleaseView {
        void onGetGoodsListSuccess(MyReleaseEntity releaseList);

        void onGoodsUpDownSuccess(int position);

        void onDeleteGoodsSuccess(int position);
    }

    interface IMyReleasePresenter {
        void doGetGoodsList(int forSale, String keywords);

        /**
         * status is a String. position matches the int that the view callbacks take.
         */
        void doGoodsUpDown(int id, String status, int position);

        void doDeleteGoods(int id, int position);
    }
}
