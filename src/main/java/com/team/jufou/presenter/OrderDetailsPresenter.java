/*
 * Backs the order details screen: it loads one order, approves a refund, applies for a refund,
 * confirms receipt and checks friendship with another user. The calls are spread over four
 * Retrofit interfaces: DeliverModel for details, MySaleModel for refund approval, MyBuyModel for
 * refund requests and receipt, and GoodsDetailsModel for friendship. Each request runs on the IO
 * scheduler and reports on the Android main thread. Nothing is cached, so after an action the
 * order shown changes only through another doGetOrderDetails call.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.OrderDetailsContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.OrderDetailsEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.DeliverModel;
import com.team.jufou.model.GoodsDetailsModel;
import com.team.jufou.model.MyBuyModel;
import com.team.jufou.model.MySaleModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailsPresenter extends HttpPresenter<OrderDetailsContract.IOrderDetailsView> implements OrderDetailsContract.IOrderDetailsPresenter {

    public OrderDetailsPresenter(OrderDetailsContract.IOrderDetailsView view) {
        super(view);
    }

    @Override
    public void doGetOrderDetails(String orderId) {
        // The detail fetch uses DeliverModel, and the order id is sent as given.
        getRetrofit().create(DeliverModel.class).getOrderDetails(orderId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<OrderDetailsEntity, HttpDataEntity<OrderDetailsEntity>>(this) {
                    @Override
                    public void onSuccess(OrderDetailsEntity orderDetailsEntity) {
                        super.onSuccess(orderDetailsEntity);
                        getView().onGetOrderDetailsSuccess(orderDetailsEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int errorType) {
                        return super.onFailure(msg, errorType);
                    }
                });
    }

    @Override
    public void doAuditRefund(String orderId) {
        // Same request as MySalePresenter.doAuditRefund, including the discarded Object body.
        getRetrofit().create(MySaleModel.class).auditRefund(orderId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        // The view is told only that the refund was approved; it gets no updated
                        // order data.
                        getView().onAuditRefundSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int errorType) {
                        return super.onFailure(msg, errorType);
                    }
                });
    }

    @Override
    public void doApplyRefund(String orderId) {
        // applyRefund also returns an Object that is ignored, so success is signalled without any
        // refund data.
        getRetrofit().create(MyBuyModel.class).applyRefund(orderId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        getView().onApplyRefundSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int errorType) {
                        return super.onFailure(msg, errorType);
                    }
                });
    }

    @Override
    public void doConfirmReceipt(String orderId) {
        // Receipt confirmation takes only orderId and reports back with no arguments.
        getRetrofit().create(MyBuyModel.class).confirmReceipt(orderId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onConfirmReceiptSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int errorType) {
                        return super.onFailure(msg, errorType);
                    }
                });
    }

    @Override
    public void isFriend(long friendId) {
        // Unlike the version in MySalePresenter, no record is carried along, since this presenter
        // deals with a single order.
        getRetrofit().create(GoodsDetailsModel.class).isFriend(friendId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Boolean, HttpDataEntity<Boolean>>(this) {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        super.onSuccess(aBoolean);
                        // The Boolean is forwarded as delivered; none of the onFailure overrides
                        // in this file call the view themselves.
                        getView().onIsFriendSuccess(aBoolean);
                    }

                    @Override
                    public boolean onFailure(String msg, int errorType) {
                        return super.onFailure(msg, errorType);
                    }
                });
    }
}
