/*
 * Declares the view and presenter sides of an after-sale refund screen. onGetRefundDetails
 * delivers a SaleDetailsEntity to onGetRefundDetailsSuccess, and doAuditRefund reports through one
 * of the two onAuditRefundSuccess overloads.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.SaleDetailsEntity;

/**
 * 售后详情
 */
public interface SaleDetailsContract {

    interface ISaleDetailsView {
        void onGetRefundDetailsSuccess(SaleDetailsEntity data);                 //获取退货详情
        void onAuditRefundSuccess(boolean isStatus);                            //审核退货
        /**
         * This overload differs from the boolean one only by arity, so every implementer must
         * supply both methods.
         */
        void onAuditRefundSuccess();                                            //审核未通过
    }

    interface ISaleDetailsPresenter {
        void onGetRefundDetails(String id);                                     //获取退货详情
        void doAuditRefund(String orderNo,boolean isStatus,String refuseReason);//审核退货单
        void doApplyRefund(String id);                                          //申请售后

    }

}
