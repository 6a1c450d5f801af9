/*
 * Supports an after-sale request: the presenter fetches order details and refund reasons for the
 * view, then submits the request with an id, type, reason, description and image string.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.OrderDetailsEntity;
import com.team.jufou.entity.RefundReasonEntity;

import java.util.List;

public interface ApplySaleContract {

    interface IApplySalePresenter {
        void doGetOrderDetails(String orderId);

        void doGetRefundReason();

        void doApplyService(String id, String type, String reason, String description, String image);
    }

    interface IApplySaleView {
        void onGetOrderDetailsSuccess(OrderDetailsEntity entity);

        void onGetRefundReasonSuccess(List<RefundReasonEntity> list);

        void onApplyServiceSuccess();
    }
}
