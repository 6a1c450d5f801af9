/*
 * Issues the home-screen requests and routes their results. Each method builds a HomeModel service
 * from the presenter's Retrofit, runs the call on the IO scheduler and delivers the outcome on the
 * Android main thread through an HttpSubscriber built with this presenter. Home data and home
 * pages go to the view, and the two share one failure callback. The app settings response goes to
 * no view; it is turned into JSON and stored in LocalConfig.
 */
package com.team.jufou.presenter;

import com.google.gson.Gson;
import com.team.jufou.contract.HomeContract;
import com.team.jufou.entity.AppConfig;
import com.team.jufou.entity.HomeEntity;
import com.team.jufou.entity.HomePageEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.HomeModel;
import com.team.jufou.utils.config.LocalConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePresenter extends HttpPresenter<HomeContract.IHomeView> implements HomeContract.IHomePresenter {

    public HomePresenter(HomeContract.IHomeView homeView) {
        super(homeView);
    }

    @Override
    public void getHomeData() {
        // Unsubscription also runs on IO, and observeOn puts both onSuccess and onFailure on the
        // main thread, so the view callbacks below can touch the UI.
        getRetrofit().create(HomeModel.class)
                .getHomeData()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<HomeEntity, HttpDataEntity<HomeEntity>>(this) {
                    @Override
                    public void onSuccess(HomeEntity homeEntity) {
                        super.onSuccess(homeEntity);
                        getView().onGetHomeDataSuccess(homeEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int ret) {
                        // The view is told first; then the base handler runs, and its result is
                        // returned unchanged.
                        getView().onGetHomeDataFaile();
                        return super.onFailure(msg, ret);
                    }
                });

    }

    @Override
    public void getHomePage(int page) {
        // Page size is fixed at 10, and page is passed through with no range check here.
        getRetrofit().create(HomeModel.class)
                .getHomePage(page, 10)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<HomePageEntity, HttpDataEntity<HomePageEntity>>(this) {
                    @Override
                    public void onSuccess(HomePageEntity homePageEntity) {
                        super.onSuccess(homePageEntity);
                        getView().onGetHomePageSuccess(homePageEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int ret) {
                        // This reuses the home-data failure callback, so the view cannot tell a
                        // failed page load from a failed home-data load.
                        getView().onGetHomeDataFaile();
                        return super.onFailure(msg, ret);
                    }
                });
    }

    @Override
    public void getAppSetting() {
        getRetrofit().create(HomeModel.class)
                .getAppSetting()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<AppConfig, HttpDataEntity<AppConfig>>(this) {
                    @Override
                    public void onSuccess(AppConfig appConfig) {
                        super.onSuccess(appConfig);
                        // A new Gson turns the config into a JSON string for LocalConfig; storing
                        // that string is the only effect of a successful call, since no view
                        // method runs.
                        LocalConfig.getInstance().setAppConfig(new Gson().toJson(appConfig));
                    }

                    @Override
                    public boolean onFailure(String msg, int ret) {
                        return super.onFailure(msg, ret);
                    }
                });
    }
}
