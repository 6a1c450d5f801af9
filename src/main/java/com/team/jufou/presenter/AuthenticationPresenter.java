/*
 * Submits an identity verification and reads back verification info for the view. doAuth manages a
 * loading indicator through the base view: it shows the indicator before the request and dismisses
 * it on both success and failure. getAuthInfo does not touch the indicator. Both requests run on
 * the IO scheduler and report back on the main thread.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.AuthenticationContract;
import com.team.jufou.entity.BalanceEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.AuthenticationModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuthenticationPresenter extends HttpPresenter<AuthenticationContract.IAuthenticationView> implements AuthenticationContract.IAuthenticationPresenter {

    public AuthenticationPresenter(AuthenticationContract.IAuthenticationView iAuthenticationView) {
        super(iAuthenticationView);
    }

    @Override
    public void doAuth(String name, String idCard) {
        // getBaseView() returns a field that is only filled by a setter, so the base view must be
        // set before this call. The indicator is shown before subscribing so it covers the whole
        // request.
        getBaseView().showLoading();
        getRetrofit().create(AuthenticationModel.class).doAuth(name, idCard)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // The view is notified before the indicator is dismissed, and the string
                        // payload is not used.
                        getView().onAuthSuccess();
                        getBaseView().dismissLoading();
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int code) {
                        // Dismissing on failure as well keeps the indicator from staying up after
                        // an error, and it is done before the base failure handling runs.
                        getBaseView().dismissLoading();
                        return super.onFailure(errorMsg, code);
                    }
                });
    }

    @Override
    public void getAuthInfo() {
        // The verification info arrives typed as a BalanceEntity and is passed to the view
        // unchanged.
        getRetrofit().create(AuthenticationModel.class).getAuthInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BalanceEntity, HttpDataEntity<BalanceEntity>>(this) {
                    @Override
                    public void onSuccess(BalanceEntity s) {
                        super.onSuccess(s);
                        getView().onGetAuthInfoSuccess(s);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int code) {
                        return super.onFailure(errorMsg, code);
                    }
                });
    }
}
