/*
 * Orders load by an int orderType, and each order action takes a String orderCode.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.MyBuyEntity;

public interface MyBuyContract {
    interface IMyBuyView {
        void onGetMyBuyListSuccess(MyBuyEntity buyList);

        void onDeleteOrderSuccess(int position);

        void onConfirmReceiptSuccess();

        void onApplyRefundSuccess();
        
        void onIsFriendSuccess(boolean isFriend,MyBuyEntity.RecordsBean order);
    }

    interface IMyBuyPresenter {
        void doGetMyBuyList(int orderType);

        /**
         * position is the same int that onDeleteOrderSuccess receives.
         */
        void doDeleteOrder(String orderCode,int position);

        void doConfirmReceipt(String orderCode);

        void doApplyRefund(String orderCode);
        
        /**
         * The callback also has a RecordsBean parameter, so the order can travel with the
         * friendship result.
         */
        void isFriend(long toUserId,MyBuyEntity.RecordsBean order);
    }
}
