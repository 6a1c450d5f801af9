/*
 * Presenter requests take phone, code and password strings. The view interface has only
 * no-argument callbacks, so the view learns of success but gets no data back.
 */
package com.team.jufou.contract;

public interface FindPayPwdContract {
    interface IFindPayPwdView {
        void onSendCodeSuccess();

        void onRetrievePayPwd();
        
        void onSetPayPwdSuccess();
    }

    interface IFindPayPwdPresenter {
        void sendCode(String phone,boolean isSetPayPwd);

        void retrievePayPwd(String phone,String code);
        
        void setPayPwd(String password,String conf,String code);
    }
}
