/*
 * Drives login and the calls around it through LoginModel. Four login methods (SMS code, one-key,
 * WeChat and password) all end in the view's onLoginSuccess with the returned LoginEntity.
 * sendCode requests a code, getAreas loads area entries and savePushId registers a push id. Every
 * call runs on the IO scheduler and reports on the Android main thread. Failure handling differs
 * by method: only code login and WeChat login call onLoginFail, and sendCode records a local flag
 * on one error code.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.LoginContract;
import com.team.jufou.entity.AreasEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.LoginEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.LoginModel;
import com.team.jufou.utils.config.LocalConfig;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends HttpPresenter<LoginContract.ILoginView> implements LoginContract.ILoginPresenter {

    public LoginPresenter(LoginContract.ILoginView loginView) {
        super(loginView);
    }

    @Override
    public void doLogin(String mobile, String code) {
        getRetrofit().create(LoginModel.class)
                .doLogin(mobile, code)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<LoginEntity, HttpDataEntity<LoginEntity>>(this) {
                    @Override
                    public void onSuccess(LoginEntity loginEntity) {
                        super.onSuccess(loginEntity);
                        // All four login methods use this same callback, so the view handles the
                        // LoginEntity the same way whichever path produced it.
                        getView().onLoginSuccess(loginEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int ret) {
                        // The view gets the code and the message first, in the order ret then msg,
                        // which is the reverse of onFailure's parameters; then the base handler
                        // runs and its result is returned.
                        getView().onLoginFail(ret, msg);
                        return super.onFailure(msg, ret);
                    }
                });
    }

    @Override
    public void sendCode(String mobile) {
        // The second argument "loginCode" is a fixed literal sent with every request; the response
        // body is not read, and the view only learns that the call succeeded.
        getRetrofit().create(LoginModel.class)
                .sendCode(mobile, "loginCode")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String loginEntity) {
                        super.onSuccess(loginEntity);
                        getView().onSendCodeSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int ret) {
                        // 返回4001时，本地标记为不可注册
                        if (ret == 4001) {
                            // Other error codes leave the flag untouched, and nothing in this
                            // class sets it back to true.
                            LocalConfig.get().put("canRegister", false);
                        }
                        return super.onFailure(msg, ret);
                    }
                });
    }

    @Override
    public void getAreas() {
        getRetrofit().create(LoginModel.class)
                .getAreas()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<AreasEntity>, HttpDataEntity<List<AreasEntity>>>(this) {
                    @Override
                    public void onSuccess(List<AreasEntity> areasEntityList) {
                        super.onSuccess(areasEntityList);
                        // The list is forwarded as received, with no filtering or sorting.
                        getView().onGetAreasSuccess(areasEntityList);
                    }

                    @Override
                    public boolean onFailure(String msg, int ret) {
                        return super.onFailure(msg, ret);
                    }
                });
    }

    @Override
    public void doOneKeyLogin(String toKen) {
        getRetrofit().create(LoginModel.class)
                .doOneKeyLogin(toKen)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<LoginEntity, HttpDataEntity<LoginEntity>>(this) {
                    @Override
                    public void onSuccess(LoginEntity loginEntity) {
                        super.onSuccess(loginEntity);
                        getView().onLoginSuccess(loginEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int ret) {
                        // Unlike doLogin, a failure here calls no view method; only the base
                        // handler sees it.
                        return super.onFailure(msg, ret);
                    }
                });
    }

    @Override
    public void doWeChatLogin(String code) {
        getRetrofit().create(LoginModel.class)
                .weChatLogin(code)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<LoginEntity, HttpDataEntity<LoginEntity>>(this) {
                    @Override
                    public void onSuccess(LoginEntity loginEntity) {
                        super.onSuccess(loginEntity);
                        getView().onLoginSuccess(loginEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int ret) {
                        getView().onLoginFail(ret, msg);
                        // Returns true without calling the base handler, so a WeChat login failure
                        // is reported only through onLoginFail and the base failure handling is
                        // skipped.
                        return true;
                    }
                });
    }

    @Override
    public void doPwdLogin(String account, String password) {
        getRetrofit().create(LoginModel.class)
                .doPwdLogin(account, password)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<LoginEntity, HttpDataEntity<LoginEntity>>(this) {
                    @Override
                    public void onSuccess(LoginEntity loginEntity) {
                        super.onSuccess(loginEntity);
                        getView().onLoginSuccess(loginEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int ret) {
                        // A password login failure also reaches only the base handler, so the view
                        // gets no onLoginFail.
                        return super.onFailure(msg, ret);
                    }
                });
    }

    @Override
    public void savePushId(String pushId) {
        // Sends the fixed platform tag "android" with the push id; the result is ignored, and no
        // view method runs on either outcome.
        getRetrofit().create(LoginModel.class)
                .savePushId("android", pushId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object object) {
                        super.onSuccess(object);
                    }

                    @Override
                    public boolean onFailure(String msg, int ret) {
                        return super.onFailure(msg, ret);
                    }
                });
    }
}
