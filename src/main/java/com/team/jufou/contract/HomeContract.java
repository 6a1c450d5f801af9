/*
 * getHomePage is paged by an int, and home data has both a success callback and a failure
 * callback.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.HomeEntity;
import com.team.jufou.entity.HomePageEntity;

public interface HomeContract {
    interface IHomeView {
        void onGetHomePageSuccess(HomePageEntity homePage);

        void onGetHomeDataSuccess(HomeEntity home);

        void onGetHomeDataFaile();
    }

    interface IHomePresenter {
        void getHomePage(int page);

        void getHomeData();

        /**
         * No view callback in this contract answers getAppSetting.
         */
        void getAppSetting();
    }
}
