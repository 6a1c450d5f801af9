/*
 * Backs binding a phone number: it requests a verification code, submits phone, code and password,
 * and registers the device's push id. The bind call returns a LoginEntity that goes to the view,
 * sending the code fires onSendCodeSuccess, and saving the push id reports nothing to the view.
 * Each request runs on the IO scheduler with results on the Android main thread.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.WeChatBindContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.LoginEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.LoginModel;
import com.team.jufou.model.WeChatBindModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WeChatBindPresenter extends HttpPresenter<WeChatBindContract.IWeChatBindView> implements WeChatBindContract.IWeChatBindPresenter {

    public WeChatBindPresenter(WeChatBindContract.IWeChatBindView view) {
        super(view);
    }

    @Override
    public void doBindPhone(String phone, String code, String password) {
        getRetrofit().create(WeChatBindModel.class)
                .doBindPhone(phone, code, password)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<LoginEntity, HttpDataEntity<LoginEntity>>(this) {
                    @Override
                    public void onSuccess(LoginEntity loginEntity) {
                        super.onSuccess(loginEntity);
                        // The whole LoginEntity is handed to the view; this presenter stores
                        // nothing from it.
                        getView().onBindPhoneSuccess(loginEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int type) {
                        return super.onFailure(msg, type);
                    }
                });
    }

    @Override
    public void sendCode(String phone) {
        getRetrofit().create(WeChatBindModel.class)
                .sendCode(phone, "bindMobile")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onSendCodeSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int type) {
                        return super.onFailure(msg, type);
                    }
                });
    }

    @Override
    public void savePushId(String registrationID) {
        // Uses LoginModel rather than WeChatBindModel, and always sends the platform as android
        // with the given registration id.
        getRetrofit().create(LoginModel.class)
                .savePushId("android", registrationID)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        // After the inherited handler nothing else happens, so the view is never
                        // told the push id was saved.
                        super.onSuccess(o);
                    }

                    @Override
                    public boolean onFailure(String msg, int type) {
                        return super.onFailure(msg, type);
                    }
                });
    }
}
