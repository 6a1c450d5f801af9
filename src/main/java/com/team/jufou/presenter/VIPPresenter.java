package com.team.jufou.presenter;

import com.team.jufou.contract.VIPContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.SingleRedModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VIPPresenter extends HttpPresenter<VIPContract.IVIPView> implements VIPContract.IVIPPresenter {

    public VIPPresenter(VIPContract.IVIPView view) {
        super(view);
    }

    @Override
    public void createGradeOrder(String gradeId, String from, String payType, String payPassword) {

    }

    @Override
    public void getPayList() {

    }

    @Override
    public void bankCardPay(String orderId, String mySelf) {

    }

    @Override
    public void doPayBalance(String orderId, String payPassword) {
        getRetrofit().create(SingleRedModel.class)
                .doPayBalance(orderId, payPassword)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onPayBalanceSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int type) {
                        return super.onFailure(msg, type);
                    }
                });
    }
}
