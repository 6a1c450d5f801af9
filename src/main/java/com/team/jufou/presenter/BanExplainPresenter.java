/*
 * Serves a screen that loads the user's current status and can log the user out. Each call creates
 * its Retrofit service, runs on the IO scheduler and reports success to the view on the main
 * thread, while failures go to the base subscriber. Logout reads the stored token from the
 * LocalConfig singleton at the moment it is called.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.BanExplainContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.UserEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.BanExplainModel;
import com.team.jufou.model.SettingModel;
import com.team.jufou.utils.config.LocalConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BanExplainPresenter extends HttpPresenter<BanExplainContract.IBanExplainView> implements BanExplainContract.IBanExplainPresenter {

    public BanExplainPresenter(BanExplainContract.IBanExplainView iBanExplainView) {
        super(iBanExplainView);
    }

    @Override
    public void getUserStatus() {
        // The status comes back as a full UserEntity and is passed to the view without inspection.
        getRetrofit().create(BanExplainModel.class).userStatus()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<UserEntity, HttpDataEntity<UserEntity>>(this) {
                    @Override
                    public void onSuccess(UserEntity userEntity) {
                        super.onSuccess(userEntity);
                        getView().onGetUserStatusSuccess(userEntity);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int code) {
                        return super.onFailure(errorMsg, code);
                    }
                });
    }

    @Override
    public void doLoginOut() {
        // The token is read when the method runs, so whatever token is stored at that moment is
        // the one sent. Logout goes through SettingModel rather than BanExplainModel.
        getRetrofit().create(SettingModel.class).loginOut(LocalConfig.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // Only a success signal reaches the view, and the string payload is
                        // discarded, so any local cleanup after logout happens outside this class.
                        getView().onLoginOutSuccess();
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int code) {
                        return super.onFailure(errorMsg, code);
                    }
                });
    }
}
