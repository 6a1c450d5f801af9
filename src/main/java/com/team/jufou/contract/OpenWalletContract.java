/*
 * sendCode takes a phone plus captcha and sessionId strings. doOpenWallet takes the code and two
 * password strings, and the balance loads with no arguments.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.BalanceEntity;

public interface OpenWalletContract {
    interface IOpenWalletView {
        void onSendCodeSuccess();

        void onOpenWalletSuccess();

        void onGetBalanceSuccess(BalanceEntity balances);
    }

    interface IOpenWalletPresenter {
        void sendCode(String phone, String captcha,String sessionId);

        void doOpenWallet(String phone, String code, String setPayPwd, String conf);

        void doGetBalance();
    }
}
