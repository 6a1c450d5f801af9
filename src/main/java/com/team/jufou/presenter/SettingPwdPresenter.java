/*
 * Submits a new password to the server and tells the view once it is accepted; the call runs on
 * the IO scheduler with the result delivered on the main thread.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.SettingPwdContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.SettingPwdModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingPwdPresenter extends HttpPresenter<SettingPwdContract.ISettingPwdView> implements SettingPwdContract.ISettingPwdPresenter {

    public SettingPwdPresenter(SettingPwdContract.ISettingPwdView iSettingPwdView) {
        super(iSettingPwdView);
    }


    @Override
    public void settingPwd(String password) {
        getRetrofit()
                .create(SettingPwdModel.class)
                .setPwd(password)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        getView().onSettingPwdSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // On failure onSettingPwdSuccess is not called, so the view must treat the
                        // password as unchanged.
                        return super.onFailure(msg, code);
                    }
                });
    }
}
