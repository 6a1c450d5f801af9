/*
 * Runs the steps for recovering a payment password: sending an SMS code, submitting a real name
 * and ID card number for retrieval, and setting a new payment password with the SMS code. Every
 * call creates a FindPayPwdModel Retrofit service and does the request on the io scheduler. It
 * delivers the reply on the Android main thread, where an HttpSubscriber bound to this presenter
 * unwraps the HttpDataEntity. On success the base onSuccess runs, then one view callback; on
 * failure only the base onFailure runs. No state is kept between calls, so the order of the steps
 * is not enforced here.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.FindPayPwdContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.FindPayPwdModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindPayPwdPresenter extends HttpPresenter<FindPayPwdContract.IFindPayPwdView> implements FindPayPwdContract.IFindPayPwdPresenter {

    public FindPayPwdPresenter(FindPayPwdContract.IFindPayPwdView view) {
        super(view);
    }

    @Override
    public void setPayPwd(String password, String againPwd, String smsCode) {
        getRetrofit()
                .create(FindPayPwdModel.class)
                .setPayPwd(password, againPwd, smsCode)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onSetPayPwdSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void sendCode(String phone, boolean show) {
        getRetrofit()
                .create(FindPayPwdModel.class)
                .sendCode(phone, show)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onSendCodeSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void retrievePayPwd(String realName, String idCard) {
        getRetrofit()
                .create(FindPayPwdModel.class)
                .retrievePayPwd(realName, idCard)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // The String reply is not passed on; onRetrievePayPwd takes no arguments.
                        getView().onRetrievePayPwd();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
