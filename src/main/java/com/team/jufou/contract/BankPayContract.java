/*
 * Loads an order for the view and provides two withdrawal requests keyed by id; only the order
 * details have a view callback.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.OrderEntity;

public interface BankPayContract {

    interface IBankPayPresenter {

        void getOrderDetails(String orderId);

        void withdrawTransfer(String id);

        void withdrawRed(String id);
    }

    interface IBankPayView {

        void onGetOrderDetailsSuccess(OrderEntity orderEntity);
    }
}
