/*
 * Drives password recovery by SMS: sending a verification code, either with no arguments or to a
 * given phone, and resetting a password either by code plus account or by phone, code and new
 * password. Each method makes a ForgetPwdModel Retrofit service, runs on the io scheduler and
 * delivers on the Android main thread. An HttpSubscriber bound to this presenter unwraps the
 * reply. Replies are typed as Object and ignored, and only success is forwarded to the view. The
 * two code-sending calls share onSendPwdMsgSuccess and the two reset calls share onFindPwdSuccess,
 * so the view cannot tell which variant finished.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.ForgetPwdContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.ForgetPwdModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgetPwdPresenter extends HttpPresenter<ForgetPwdContract.IForgetPwdView> implements ForgetPwdContract.IForgetPwdPresenter {

    public ForgetPwdPresenter(ForgetPwdContract.IForgetPwdView iForgetPwdView) {
        super(iForgetPwdView);
    }

    @Override
    public void sendPwdMsg() {
        getRetrofit().create(ForgetPwdModel.class)
                .sendPwdMsg()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        getView().onSendPwdMsgSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void findPwd(String smsCode, String account) {
        getRetrofit().create(ForgetPwdModel.class)
                .findPwd(smsCode, account)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        getView().onFindPwdSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });

    }

    @Override
    public void sendCode(String phone) {
        // The fixed string "userPwd" is sent with every call alongside the phone, which is passed
        // as given.
        getRetrofit().create(ForgetPwdModel.class)
                .sendMsg(phone, "userPwd")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        getView().onSendPwdMsgSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void findLoginPwd(String phone, String smsCode, String newPwd) {
        // newPwd is sent as given, and no local length or format check is made here.
        getRetrofit().create(ForgetPwdModel.class)
                .findLoginPwd(phone, smsCode, newPwd)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        // This reset reports through the same onFindPwdSuccess as findPwd, so the
                        // view's handler must suit both flows.
                        getView().onFindPwdSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
