/*
 * Handles refunds: loading a refund's details, auditing it with an agree flag, and applying for a
 * refund on an order. The first two use the sale-details service interface and the third uses
 * MyBuyModel. Each runs on the RxJava IO scheduler and reports to the view on the Android main
 * thread. The audit and apply success paths both end in onAuditRefundSuccess: the audit passes the
 * decision as an argument and the apply passes none, so the two are told apart by which overload
 * is called.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.SaleDetailsContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.SaleDetailsEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.MyBuyModel;
import com.team.jufou.model.SaleDetailsModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SaleDetailsPresenter extends HttpPresenter<SaleDetailsContract.ISaleDetailsView> implements SaleDetailsContract.ISaleDetailsPresenter {

    public SaleDetailsPresenter(SaleDetailsContract.ISaleDetailsView iSaleDetailsView) {
        super(iSaleDetailsView);
    }

    /**
     * Fetches the details for refundId and passes the entity unchanged to the view.
     */
    @Override
    public void onGetRefundDetails(String refundId) {
        getRetrofit().create(SaleDetailsModel.class).getRefundDetails(refundId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<SaleDetailsEntity, HttpDataEntity<SaleDetailsEntity>>(this) {
                    @Override
                    public void onSuccess(SaleDetailsEntity saleDetailsEntity) {
                        super.onSuccess(saleDetailsEntity);
                        getView().onGetRefundDetailsSuccess(saleDetailsEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int errCode) {
                        return super.onFailure(msg, errCode);
                    }
                });
    }

    /**
     * isAgree is captured by the anonymous subscriber and sent back to the view on success, so the
     * view learns which decision went through without keeping its own copy. The parameter msg goes
     * to the service. Inside onFailure below, msg means the error message, because the callback's
     * own parameter shadows it.
     */
    @Override
    public void doAuditRefund(String refundId, boolean isAgree, String msg) {
        getRetrofit().create(SaleDetailsModel.class).auditRefund(refundId, isAgree, msg)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        getView().onAuditRefundSuccess(isAgree);
                    }

                    @Override
                    public boolean onFailure(String msg, int errCode) {
                        return super.onFailure(msg, errCode);
                    }
                });
    }

    /**
     * Uses MyBuyModel rather than SaleDetailsModel, and its Object payload is discarded. Success
     * calls the no-argument onAuditRefundSuccess instead of a callback of its own.
     */
    @Override
    public void doApplyRefund(String orderId) {
        getRetrofit().create(MyBuyModel.class).applyRefund(orderId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        getView().onAuditRefundSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int errCode) {
                        return super.onFailure(msg, errCode);
                    }
                });
    }

}
