/*
 * Updates a pay password from two strings, with a no-argument success callback.
 */
package com.team.jufou.contract;

public interface PayPwdManageContract {
    interface IPayPwdManageView {
        void onUpdatePayPwdSuccess();
    }

    interface IPayPwdManagePresenter {
        void updatePayPwd(String password,String conf);
    }
}
