/*
 * Fetches the user's wallet balance and passes the BalanceEntity to the view. The request runs on
 * the IO scheduler, the result comes back on the Android main thread, and failures use only the
 * inherited HttpSubscriber handling.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.WalletContract;
import com.team.jufou.entity.BalanceEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.WalletModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WalletPresenter extends HttpPresenter<WalletContract.IWalletView> implements WalletContract.IWalletPresenter {

    public WalletPresenter(WalletContract.IWalletView view) {
        super(view);
    }

    @Override
    public void doGetBalance() {
        getRetrofit().create(WalletModel.class)
                .getBalance()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BalanceEntity, HttpDataEntity<BalanceEntity>>(this) {
                    @Override
                    public void onSuccess(BalanceEntity balanceEntity) {
                        // The inherited success handler runs before the view gets the balance.
                        super.onSuccess(balanceEntity);
                        getView().onGetBalanceSuccess(balanceEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int type) {
                        // Returns the inherited decision unchanged, adding no handling of its own.
                        return super.onFailure(msg, type);
                    }
                });
    }
}
