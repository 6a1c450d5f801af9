/*
 * Loads an order by its number and sends two further requests keyed by that same order number. All
 * three calls use the shared path: Retrofit service, IO scheduler, then main-thread delivery
 * through an HttpSubscriber bound to this presenter. Only getOrderDetails reports to the view. For
 * withdrawRed and withdrawTransfer, both outcomes stay with the base subscriber.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.BankPayContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.OrderEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.BankPayModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BankPayPresenter extends HttpPresenter<BankPayContract.IBankPayView> implements BankPayContract.IBankPayPresenter{

    public BankPayPresenter(BankPayContract.IBankPayView bankPayView) {
        super(bankPayView);
    }

    @Override
    public void getOrderDetails(String orderNo) {
        // This order lookup goes through BankPayModel and yields an OrderEntity, a different type
        // from the after-sale screen's OrderDetailsEntity.
        getRetrofit().create(BankPayModel.class).getOrderDetails(orderNo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<OrderEntity, HttpDataEntity<OrderEntity>>(this) {
                    @Override
                    public void onSuccess(OrderEntity orderEntity) {
                        super.onSuccess(orderEntity);
                        getView().onGetOrderDetailsSuccess(orderEntity);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int code) {
                        return super.onFailure(errorMsg, code);
                    }
                });
    }

    @Override
    public void withdrawRed(String orderNo) {
        // Success and failure are handled only by the base subscriber. No view method is called
        // from this request, and the Object payload is ignored.
        getRetrofit().create(BankPayModel.class).withdrawRed(orderNo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int code) {
                        return super.onFailure(errorMsg, code);
                    }
                });
    }

    @Override
    public void withdrawTransfer(String orderNo) {
        // This has the same shape as withdrawRed but calls the transfer endpoint; both take only
        // the order number.
        getRetrofit().create(BankPayModel.class).withdrawTransfer(orderNo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int code) {
                        return super.onFailure(errorMsg, code);
                    }
                });
    }
}
