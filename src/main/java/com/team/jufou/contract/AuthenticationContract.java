/*
 * Submits real-name verification with a name and ID number and loads existing verification info,
 * which reaches the view as a BalanceEntity.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.BalanceEntity;

public interface AuthenticationContract {

    interface IAuthenticationPresenter {
        /**
         * 实名认证
         */
        void doAuth(String name, String idCard);

        void getAuthInfo();
    }

    interface IAuthenticationView {
        void onAuthSuccess();

        void onGetAuthInfoSuccess(BalanceEntity authInfoSuccess);
    }
}
