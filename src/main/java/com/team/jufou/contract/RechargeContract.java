/*
 * Recharge contract covering saving an amount, listing pay methods, bank-card orders with SMS
 * steps, and an H5 request that returns a url.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.PayListEntity;
import com.team.jufou.entity.RechargeEntity;

public interface RechargeContract {
    interface IRechargeView {
        void onGetRechargeSuccess(RechargeEntity recharge);

        void onSaveRechargeSuccess(String url);

        void onCreateBankCardOrderSuccess(String orderNo);

        void onBankCardPaySuccess(String msg);

        void onDealBankCardPaySuccess();

        void onAliPayH5Success(String url);

        void onGetPayList(PayListEntity payList);

        void onSendBankMsgSuccess();
    }

    interface IRechargePresenter {
        void doGetRecharge();

        void doSaveRecharge(double money);

        void doGetPayList();

        /**
         * Both this request and its callback carry an orderNo. bankCardPay, dealBankCardPay and
         * sendBankMsg also take an orderNo, so the caller must keep it between steps.
         */
        void createBankCardOrder(String orderNo, int payWayId);

        void bankCardPay(String orderNo, String smsCode, int payWayId);

        /**
         * Also needs a msgId, which no callback in this contract delivers.
         */
        void dealBankCardPay(String orderNo,String smsCode,String msgId);

        void aliPayH5(String orderNo);

        void sendBankMsg(String orderNo);
    }
}
