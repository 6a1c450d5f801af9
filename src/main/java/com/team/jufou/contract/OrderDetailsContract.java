/*
 * Every order action takes a String orderCode. The view gets an OrderDetailsEntity or success
 * signals.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.OrderDetailsEntity;

public interface OrderDetailsContract {
    interface IOrderDetailsView {
        void onGetOrderDetailsSuccess(OrderDetailsEntity details);

        void onConfirmReceiptSuccess();

        void onApplyRefundSuccess();

        void onAuditRefundSuccess();
        
        void onIsFriendSuccess(boolean isFriend);
    }

    interface IOrderDetailsPresenter {
        void doGetOrderDetails(String orderCode);

        void doConfirmReceipt(String orderCode);

        void doApplyRefund(String orderCode);

        void doAuditRefund(String orderCode);
        
        /**
         * Carries only the long user id, and its callback only the boolean, with no order
         * attached.
         */
        void isFriend(long toUserId);
    }
}
