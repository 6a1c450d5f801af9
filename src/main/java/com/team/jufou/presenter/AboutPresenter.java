/*
 * Fetches the app configuration through HomeModel and hands the resulting AppConfig to the about
 * view. The request is subscribed on the I/O scheduler and observed on the Android main thread, so
 * the view callback runs on the UI thread. The failure override only delegates, so
 * HttpSubscriber's base handling decides what happens on error.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.AboutContract;
import com.team.jufou.entity.AppConfig;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.HomeModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AboutPresenter extends HttpPresenter<AboutContract.IAboutView> implements AboutContract.IAboutPresenter {
    public AboutPresenter(AboutContract.IAboutView view) {
        super(view);
    }

    @Override
    public void getAppSetting() {
        // Retrofit's create builds a new service proxy on each call; getAppSetting takes no
        // arguments.
        getRetrofit().create(HomeModel.class).getAppSetting()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<AppConfig, HttpDataEntity<AppConfig>>(this) {
                    @Override
                    public void onSuccess(AppConfig config) {
                        // The base onSuccess runs before the view is notified.
                        super.onSuccess(config);
                        getView().onGetAppSettingSuccess(config);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
