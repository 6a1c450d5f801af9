/*
 * Handles the wallet-opening flow: it reads the balance, submits identity and bank details to open
 * a wallet, and requests a verification code, each through the OpenWalletModel Retrofit interface.
 * Every request is subscribed on the IO scheduler and observed on the Android main thread before
 * the view is notified. The presenter keeps no state between calls, so any order, such as sending
 * a code before opening the wallet, is left to the caller.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.OpenWalletContract;
import com.team.jufou.entity.BalanceEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.OpenWalletModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OpenWalletPresenter extends HttpPresenter<OpenWalletContract.IOpenWalletView> implements OpenWalletContract.IOpenWalletPresenter{

    public OpenWalletPresenter(OpenWalletContract.IOpenWalletView view) {
        super(view);
    }

    @Override
    public void doGetBalance() {
        // Takes no arguments; the balance is passed to the view as a BalanceEntity without checks.
        getRetrofit().create(OpenWalletModel.class).getBalance()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BalanceEntity, HttpDataEntity<BalanceEntity>>(this) {
                    @Override
                    public void onSuccess(BalanceEntity balanceEntity) {
                        super.onSuccess(balanceEntity);
                        getView().onGetBalanceSuccess(balanceEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int errorType) {
                        return super.onFailure(msg, errorType);
                    }
                });
    }

    @Override
    public void doOpenWallet(String realName, String idCard, String bankNum, String phone) {
        // All four values go out unchanged; nothing here checks empty or null fields before
        // sending, and onOpenWalletSuccess carries no data back.
        getRetrofit().create(OpenWalletModel.class).openWallet(realName, idCard, bankNum, phone)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onOpenWalletSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int errorType) {
                        return super.onFailure(msg, errorType);
                    }
                });
    }

    @Override
    public void sendCode(String phone, String action, String token) {
        // action and token are forwarded untouched alongside phone; the reply string is dropped,
        // and onSendCodeSuccess carries no data.
        getRetrofit().create(OpenWalletModel.class).sendCode(phone, action, token)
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
                    public boolean onFailure(String msg, int errorType) {
                        return super.onFailure(msg, errorType);
                    }
                });
    }
}
