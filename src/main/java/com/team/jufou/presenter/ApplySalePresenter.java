/*
 * Drives an after-sale request screen through three separate network calls, each of which hands
 * its decoded result to the view. Every method builds a service proxy from the shared Retrofit
 * instance, runs the request on the IO scheduler and switches to the Android main thread. It then
 * delivers the result through an HttpSubscriber bound to this presenter. The methods share no
 * state with one another, so the view alone decides when each one runs.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.ApplySaleContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.OrderDetailsEntity;
import com.team.jufou.entity.RefundReasonEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.ApplySaleModel;
import com.team.jufou.model.DeliverModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApplySalePresenter extends HttpPresenter<ApplySaleContract.IApplySaleView> implements ApplySaleContract.IApplySalePresenter{

    public ApplySalePresenter(ApplySaleContract.IApplySaleView applySaleView) {
        super(applySaleView);
    }

    @Override
    public void doGetOrderDetails(String orderNo) {
        // Order details are fetched through DeliverModel rather than ApplySaleModel. The
        // subscriber's type parameters show that onSuccess receives the OrderDetailsEntity itself,
        // not the HttpDataEntity wrapper around it.
        getRetrofit().create(DeliverModel.class).getOrderDetails(orderNo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<OrderDetailsEntity, HttpDataEntity<OrderDetailsEntity>>(this) {
                    @Override
                    public void onSuccess(OrderDetailsEntity orderDetailsEntity) {
                        // The base onSuccess runs before the view callback, so whatever shared
                        // handling it does always happens first.
                        super.onSuccess(orderDetailsEntity);
                        getView().onGetOrderDetailsSuccess(orderDetailsEntity);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int code) {
                        // Failure handling is left entirely to the base subscriber, and its
                        // boolean result is passed straight back unchanged.
                        return super.onFailure(errorMsg, code);
                    }
                });
    }

    @Override
    public void doApplyService(String orderNo, String applyType, String applyReason, String applyDesc, String voucherUrl) {
        // The five strings go to the server as given and in this order, with no checks here. The
        // success payload is typed Object and ignored, so the view learns only that the
        // application went through.
        getRetrofit().create(ApplySaleModel.class).applyService(orderNo, applyType, applyReason, applyDesc, voucherUrl)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        getView().onApplyServiceSuccess();
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int code) {
                        return super.onFailure(errorMsg, code);
                    }
                });
    }

    @Override
    public void doGetRefundReason() {
        // The fixed argument "refundReason" selects which list the endpoint returns. The list is
        // forwarded to the view exactly as the subscriber delivers it, with no null or empty check
        // here.
        getRetrofit().create(ApplySaleModel.class).getRefundReason("refundReason")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<RefundReasonEntity>, HttpDataEntity<List<RefundReasonEntity>>>(this) {
                    @Override
                    public void onSuccess(List<RefundReasonEntity> refundReasonEntities) {
                        super.onSuccess(refundReasonEntities);
                        getView().onGetRefundReasonSuccess(refundReasonEntities);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int code) {
                        return super.onFailure(errorMsg, code);
                    }
                });
    }
}
