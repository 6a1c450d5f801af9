/*
 * Drives a phone-binding screen by sending a verification code and binding a mobile number, each
 * as one asynchronous HTTP request. Both methods build a Retrofit proxy of the phone-setting
 * service interface. Each request runs on the RxJava IO scheduler and its result is observed on
 * the Android main thread, where the view is notified. Nothing here ties the two calls together:
 * the smsCode given to doBindPhone comes from the caller, and the presenter keeps no state between
 * requests.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.PhoneSettingContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.PhoneSettingModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhoneSettingPresenter extends HttpPresenter<PhoneSettingContract.IPhoneSettingView> implements PhoneSettingContract.IPhoneSettingPresenter {

    public PhoneSettingPresenter(PhoneSettingContract.IPhoneSettingView iPhoneSettingView) {
        super(iPhoneSettingView);
    }

    /**
     * Sends the mobile number and the SMS code together in one request. The success payload string
     * is ignored, and the view gets only a no-argument callback.
     */
    @Override
    public void doBindPhone(String mobile, String smsCode) {
        getRetrofit().create(PhoneSettingModel.class).doBindPhone(mobile, smsCode)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    // The base handler runs first, so anything it does with the response happens
                    // before the view is told about the binding.
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onBindPhoneSuccess();
                    }

                    // Failures go straight to the base handler, and its return value is passed
                    // back. This method gives the view no failure callback of its own.
                    @Override
                    public boolean onFailure(String msg, int errCode) {
                        return super.onFailure(msg, errCode);
                    }
                });
    }

    /**
     * Requests a code with the fixed second argument "bindMobile", so the caller supplies only the
     * number. Success is reported to the view without any data.
     */
    @Override
    public void sendCode(String mobile) {
        getRetrofit().create(PhoneSettingModel.class).sendCode(mobile, "bindMobile")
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
                    public boolean onFailure(String msg, int errCode) {
                        return super.onFailure(msg, errCode);
                    }
                });
    }
}
