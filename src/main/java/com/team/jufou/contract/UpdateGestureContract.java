/*
 * doCheckTradePwd submits a trade password for checking, and the view gets the boolean outcome in
 * onCheckTradePwdSuccess.
 */
package com.team.jufou.contract;

/**
 * 修改密码
 */
public interface UpdateGestureContract {

    interface IUpdateGestureView {
        void onCheckTradePwdSuccess(boolean status);
    }

    interface IUpdateGesturePresenter {
        void doCheckTradePwd(String checkTradePwd);
    }

}
