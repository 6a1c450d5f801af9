/*
 * Seller order list contract. Orders load by int orderType, and the delete and refund-audit
 * actions take a String orderCode.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.MySaleEntity;

public interface MySaleContract {
    interface IMySaleView {
        void onGetMySaleListSuccess(MySaleEntity saleList);

        void onDeleteOrderSuccess(int position);

        void onAuditRefundSuccess();
        
        /**
         * The RecordsBean appears in both isFriend and this callback, so the order can travel with
         * the result.
         */
        void onIsFriendSuccess(boolean isFriend,MySaleEntity.RecordsBean order);
    }

    interface IMySalePresenter {
        void doGetMySaleList(int orderType);

        void doDeleteOrder(String orderCode,int position);

        void doAuditRefund(String orderCode);
        
        void isFriend(long toUserId,MySaleEntity.RecordsBean order);
    }
}
