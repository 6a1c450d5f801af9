/*
 * Backs order confirmation and payment: it loads addresses, balance and payment methods, creates
 * an order, and pays by balance, by bank card or through aliPayH5.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.AddressEntity;
import com.team.jufou.entity.BalanceEntity;
import com.team.jufou.entity.GoodsDetailsEntity;
import com.team.jufou.entity.OrderEntity;
import com.team.jufou.entity.PayListEntity;

import java.util.List;

public interface ConfirmationOrderContract {

    interface IConfirmationOrderPresenter {

        void getMyAddress();

        void doCreateOrder(int num, String skuId);

        /**
         * Both isFriend and its callback carry a GoodsDetailsEntity, and the callback adds a
         * boolean.
         */
        void isFriend(long sellerId, GoodsDetailsEntity entity);

        void doPayBalance(String orderId, String payPwd);

        /**
         * Bank card payment spans createBankCardOrder, bankCardPay, sendBankMsg and
         * dealBankCardPay, the last taking a verification code and a bank id; each step has its
         * own success callback.
         */
        void createBankCardOrder(String skuId, int quantity);

        void bankCardPay(String orderId, String cardId, int payType);

        void sendBankMsg(String orderId);

        void dealBankCardPay(String orderId, String code, String bankId);

        void doGetBalance();

        void getPayList();

        /**
         * Its success callback hands the view a String.
         */
        void aliPayH5(String orderId);
    }

    interface IConfirmationOrderView {
        void onGetAddressSuccess(List<AddressEntity> entities);

        void onIsFriendSuccess(boolean isOpen, GoodsDetailsEntity entity);

        void onCreateOrderSuccess(String orderId);

        void onPayBalanceSuccess(OrderEntity entity);

        void onCreateBankCardOrderSuccess();

        void onBankCardPaySuccess(String orderId);

        void onSendBankMsgSuccess();

        void onDealBankCardPaySuccess(OrderEntity entity);

        void onGetBalanceSuccess(BalanceEntity entity);

        void onGetPayListSuccess(PayListEntity entity);

        void onAliPayH5Success(String req);
    }
}
