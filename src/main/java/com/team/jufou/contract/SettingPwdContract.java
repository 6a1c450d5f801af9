/*
 * settingPwd submits a payment password, and the view is told through onSettingPwdSuccess.
 */
package com.team.jufou.contract;

/**
 * 设置支付密码
 */
public interface SettingPwdContract {

    interface ISettingPwdView {
        void onSettingPwdSuccess();
    }

    interface ISettingPwdPresenter {
        void settingPwd(String pwd);
    }

}
