/*
 * Presenter requests cover SMS-code login, password login, login by unionId through doWeChatLogin,
 * and one-key token login. They also send codes, load areas and save a push id. The view hears of
 * success with a LoginEntity.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.AreasEntity;
import com.team.jufou.entity.LoginEntity;

import java.util.List;

public interface LoginContract {
    interface ILoginView {
        void onSendCodeSuccess();

        void onLoginSuccess(LoginEntity loginInfo);

        void onGetAreasSuccess(List<AreasEntity> areas);

        /**
         * A failure carries an int type and the account string, so the view can tell failures
         * apart by type.
         */
        void onLoginFail(int type, String account);
    }

    interface ILoginPresenter {
        void savePushId(String userId);

        void doLogin(String phoneNum,String smsCode);

        void sendCode(String phoneNum);

        void getAreas();

        void doWeChatLogin(String unionId);

        void doOneKeyLogin(String oneKeyToken);

        void doPwdLogin(String account,String password);
    }
}
