/*
 * Drives the add-bank-card screen with four independent requests on AddBankModel: reading the
 * balance, binding a card with one of two parameter sets (one carrying an idCard, the other a
 * bankCardCode), and requesting an SMS code. Each request builds a fresh service through
 * getRetrofit().create, runs on the I/O scheduler and delivers its result on the Android main
 * thread. Each request reports success to the view through its own callback. No state is kept
 * between calls, so they may be invoked in any order. Failure handling is left entirely to the
 * HttpSubscriber base class.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.AddBankContract;
import com.team.jufou.entity.BalanceEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.AddBankModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddBankPresenter extends HttpPresenter<AddBankContract.IAddBankView> implements AddBankContract.IAddBankPresenter {
    public AddBankPresenter(AddBankContract.IAddBankView view) {
        super(view);
    }

    @Override
    public void doGetBalance() {
        // The balance arrives as a BalanceEntity and is passed to the view unchanged.
        getRetrofit().create(AddBankModel.class).getBalance()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BalanceEntity, HttpDataEntity<BalanceEntity>>(this) {
                    @Override
                    public void onSuccess(BalanceEntity data) {
                        super.onSuccess(data);
                        getView().onGetBalanceSuccess(data);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // Only delegates, so the base class decides both the error handling and
                        // the returned flag; the same holds for the other failure overrides here.
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void doUnAuthBindBank(String accountName, String bankCardNo, String bankId, String telPhone, String bankCardCode) {
        // Arguments are forwarded positionally to AddBankModel, so their order here must match its
        // parameter order.
        getRetrofit().create(AddBankModel.class).doUnAuthBindBank(accountName, bankCardNo, bankId,telPhone, bankCardCode)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // The String payload is ignored; the view only learns that binding
                        // succeeded.
                        getView().onBindBankSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void doAuthBindBank(String accountName, String bankCardNo, String idCard, String bankId, String telPhone) {
        // Unlike doUnAuthBindBank, this path sends idCard in third position and no bankCardCode.
        // Both paths report through onBindBankSuccess, so the view cannot tell which one
        // succeeded.
        getRetrofit().create(AddBankModel.class).doAuthBindBank(accountName, bankCardNo, idCard,bankId, telPhone)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onBindBankSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void sendCode(String mobile, String smsSendType, String bankCardNo, String groupId) {
        // bankCardNo and groupId travel with the SMS request alongside mobile and smsSendType.
        getRetrofit().create(AddBankModel.class).sendCode(mobile, smsSendType, bankCardNo, groupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // The returned string is discarded, and the view callback carries no data.
                        getView().onSendCodeSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
