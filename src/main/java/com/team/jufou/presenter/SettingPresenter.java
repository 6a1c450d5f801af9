/*
 * Logs the current user out on the server with the token read from LocalConfig, and signals the
 * view whether the request succeeds or fails.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.SettingContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.SettingModel;
import com.team.jufou.utils.config.LocalConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingPresenter extends HttpPresenter<SettingContract.ISettingView> implements SettingContract.ISettingPresenter {
    public SettingPresenter(SettingContract.ISettingView iSetting) {
        super(iSetting);
    }

    @Override
    public void doLoginOut() {
        getRetrofit()
                .create(SettingModel.class)
                .loginOut(LocalConfig.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onLoginOutSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // The view is told logout succeeded even when the server call fails, so
                        // its logout path always runs; the base failure handling still runs after
                        // that.
                        getView().onLoginOutSuccess();
                        return super.onFailure(msg, code);
                    }
                });
    }
}
