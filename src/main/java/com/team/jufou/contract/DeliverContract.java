/*
 * Supports shipping an order: the presenter loads logistics companies and order details, and ships
 * either with a company and tracking number or with the order id alone.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.LogisticsEntity;
import com.team.jufou.entity.OrderDetailsEntity;

import java.util.List;

public interface DeliverContract {

    interface IDeliverPresenter {
        void doGetLogistics();

        void doDeliveryLogistics(String id, String company, String number);

        void doGetOrderDetails(String id);

        void doDelivery(String id);
    }

    interface IDeliverView {
        void onGetLogisticsSuccess(List<LogisticsEntity> entities);

        /**
         * This one callback is the only delivery success callback for both shipping requests.
         */
        void onGetDeliverySuccess();

        void onGetOrderDetailsSuccess(OrderDetailsEntity entity);
    }
}
