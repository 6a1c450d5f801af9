/*
 * Every view callback here is a no-argument success signal. sendPwdMsg takes no input at all, so
 * whatever it needs must come from its implementation's own state.
 */
package com.team.jufou.contract;

public interface ForgetPwdContract {
    interface IForgetPwdView {
        void onFindPwdSuccess();

        void onSendPwdMsgSuccess();
    }

    interface IForgetPwdPresenter {
        void sendCode(String phone);

        void findPwd(String phone,String code);

        void findLoginPwd(String code,String password,String conf);

        void sendPwdMsg();
    }
}
