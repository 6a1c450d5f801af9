/*
 * Pairs a presenter request for app settings with the view callback that receives the AppConfig.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.AppConfig;

public interface AboutContract {

    interface IAboutPresenter {
        void getAppSetting();
    }

    interface IAboutView {
        void onGetAppSettingSuccess(AppConfig config);
    }
}
