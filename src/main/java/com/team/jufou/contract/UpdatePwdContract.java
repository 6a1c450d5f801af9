/*
 * updatePwd sends the old and the new password together, and the view is told through
 * onUpdatePwdSuccess.
 */
package com.team.jufou.contract;

/**
 * 修改密码
 */
public interface UpdatePwdContract {

    interface IUpdatePwdView {
        void onUpdatePwdSuccess();
    }

    interface IUpdatePwdPresenter {
        void updatePwd(String oldPwd, String pwd);
    }

}
