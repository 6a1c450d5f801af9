/*
 * doLoginOut asks the presenter to log out, and the view hears back through onLoginOutSuccess.
 */
package com.team.jufou.contract;

/**
 * 设置
 */
public interface SettingContract {

    interface ISettingView {
        void onLoginOutSuccess();
    }

    interface ISettingPresenter {
        void doLoginOut();

    }

}
