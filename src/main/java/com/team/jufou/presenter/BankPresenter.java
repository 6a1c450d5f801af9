/*
 * Loads the bank card list and deletes a card, carrying the deleted card's list position through
 * to the success callback. Both calls run on the IO scheduler and report to the view on the main
 * thread.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.BankContract;
import com.team.jufou.entity.BankListEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.BankModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BankPresenter extends HttpPresenter<BankContract.IBankView> implements BankContract.IBankPresenter{

    public BankPresenter(BankContract.IBankView iBankView) {
        super(iBankView);
    }

    @Override
    public void getBankList() {
        // The list arrives wrapped in a single BankListEntity rather than as a raw List.
        getRetrofit().create(BankModel.class).getBankList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BankListEntity, HttpDataEntity<BankListEntity>>(this) {
                    @Override
                    public void onSuccess(BankListEntity bankListEntity) {
                        super.onSuccess(bankListEntity);
                        getView().onGetBankListSuccess(bankListEntity);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int code) {
                        return super.onFailure(errorMsg, code);
                    }
                });
    }

    @Override
    public void deleteBank(int bankId,int position, String captchaCode) {
        // Only bankId and captchaCode are sent; position never leaves the device. The subscriber
        // captures position and echoes it back. For example, deleting the card shown at index 2
        // ends in onDeleteBankSuccess(2).
        getRetrofit().create(BankModel.class).deleteBank(bankId, captchaCode)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onDeleteBankSuccess(position);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int code) {
                        return super.onFailure(errorMsg, code);
                    }
                });
    }
}
