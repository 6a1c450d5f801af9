/*
 * Membership purchase. createGradeOrder makes an order from a grade, price, coupon and payment
 * password, and getPayList fetches the payment options. doPayBalance and bankCardPay each pay an
 * order by its orderNo. Every call has a matching view callback, and the bank card callback
 * returns the orderNo.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.PayListEntity;
import com.team.jufou.entity.VIPOrderEntity;

/**
 * 充值会员
 */
public interface VIPContract {

    interface IVIPView {
        void onCreateGradeOrder(VIPOrderEntity data);               //创建会员订单
        void onGetPayListSuccess(PayListEntity data);               //获取支付列表
        void onPayBalanceSuccess();                                 //余额支付成功
        void onBankCardPaySuccess(String orderNo);               //银行卡支付成功
    }

    interface IVIPPresenter {
        void createGradeOrder(String gradeId,String price,String couponId,String payPwd);               //创建会员订单
        void getPayList();              //获取支付列表
        void doPayBalance(String orderNo,String payPwd);     //余额支付
        void bankCardPay(String orderNo,String bankId);     //银行卡支付
    }

}
