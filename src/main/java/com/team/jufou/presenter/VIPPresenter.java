/*
 * Drives paying for a membership grade: it creates a grade order, lists payment methods, and pays
 * an order by bank card or by account balance. Each call is independent here; the view receives
 * each result and decides what to call next, passing an order id into bankCardPay or doPayBalance.
 * Only doPayBalance overrides onFailure, and only to return the inherited result, so every failure
 * goes through HttpSubscriber's default handling.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.VIPContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.PayListEntity;
import com.team.jufou.entity.VIPOrderEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.GoodsDetailsModel;
import com.team.jufou.model.PaymentModel;
import com.team.jufou.model.SingleRedModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VIPPresenter extends HttpPresenter<VIPContract.IVIPView> implements VIPContract.IVIPPresenter {

    public VIPPresenter(VIPContract.IVIPView view) {
        super(view);
    }

    @Override
    public void createGradeOrder(String gradeId, String from, String payType, String payPassword) {
        getRetrofit().create(GoodsDetailsModel.class)
                .createGradeOrder(gradeId, payType, payPassword, from)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<VIPOrderEntity, HttpDataEntity<VIPOrderEntity>>(this) {
                    @Override
                    public void onSuccess(VIPOrderEntity entity) {
                        super.onSuccess(entity);
                        getView().onCreateGradeOrder(entity);
                    }
                });
    }

    @Override
    public void getPayList() {
        getRetrofit().create(GoodsDetailsModel.class)
                .getPayList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<PayListEntity, HttpDataEntity<PayListEntity>>(this) {
                    @Override
                    public void onSuccess(PayListEntity entity) {
                        super.onSuccess(entity);
                        getView().onGetPayListSuccess(entity);
                    }
                });
    }

    @Override
    public void bankCardPay(String orderId, String mySelf) {
        getRetrofit().create(PaymentModel.class)
                .createBankCardOrder(orderId, Integer.parseInt(mySelf))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // The response string is handed to the view as is, unlike doPayBalance,
                        // which drops its response.
                        getView().onBankCardPaySuccess(s);
                    }
                });
    }

    @Override
    public void doPayBalance(String orderId, String payPassword) {
        // Balance payment goes through SingleRedModel, not PaymentModel, and sends the pay
        // password along with the order id.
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
