/*
 * Describes bank card binding: the presenter sends a verification code for the card details, binds
 * the card with a code, and loads the balance, and each success goes to its own view callback.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.BalanceEntity;

public interface AddBankContract {

    interface IAddBankPresenter {
        void sendCode(String name,String idCard, String phone,String cardNo);

        /**
         * Binding with and without prior authentication share the single onBindBankSuccess
         * callback.
         */
        void doUnAuthBindBank(String name,String idCard, String cardNo, String phone, String code);

        void doAuthBindBank(String name, String idCard, String cardNo, String phone,String code);

        void doGetBalance();
    }

    interface IAddBankView {
        void onSendCodeSuccess();

        void onBindBankSuccess();

        void onGetBalanceSuccess(BalanceEntity entity);
    }
}
