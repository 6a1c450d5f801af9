/*
 * Drives the sale-order screen: it loads the order list, approves refunds, deletes orders and
 * checks friendship with another user. The list and order calls go through MySaleModel, while the
 * friendship check reuses GoodsDetailsModel. Each request runs on the IO scheduler, results are
 * observed on the Android main thread, and each success is forwarded to one view callback.
 * Failures return whatever HttpSubscriber's onFailure returns. Where a reply must be tied to a
 * list row, the caller passes the row data in, and it is captured and handed back.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.MySaleContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.MySaleEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.GoodsDetailsModel;
import com.team.jufou.model.MySaleModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MySalePresenter extends HttpPresenter<MySaleContract.IMySaleView> implements MySaleContract.IMySalePresenter {

    public MySalePresenter(MySaleContract.IMySaleView view) {
        super(view);
    }

    @Override
    public void doGetMySaleList(int page) {
        // Unlike the collection and release lists, there is no search key; the fixed arguments 10
        // and true are sent with every page.
        getRetrofit().create(MySaleModel.class).getMySaleList(page, 10, true)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<MySaleEntity, HttpDataEntity<MySaleEntity>>(this) {
                    @Override
                    public void onSuccess(MySaleEntity mySaleEntity) {
                        super.onSuccess(mySaleEntity);
                        getView().onGetMySaleListSuccess(mySaleEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int errorType) {
                        return super.onFailure(msg, errorType);
                    }
                });
    }

    @Override
    public void doAuditRefund(String orderId) {
        // The response is typed Object and discarded, so the view is only told that the call
        // succeeded and gets no order data back.
        getRetrofit().create(MySaleModel.class).auditRefund(orderId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        getView().onAuditRefundSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int errorType) {
                        return super.onFailure(msg, errorType);
                    }
                });
    }

    @Override
    public void doDeleteOrder(String orderId, final int position) {
        // position is captured for onDeleteOrderSuccess; the returned string is not used.
        getRetrofit().create(MySaleModel.class).deleteOrder(orderId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onDeleteOrderSuccess(position);
                    }

                    @Override
                    public boolean onFailure(String msg, int errorType) {
                        return super.onFailure(msg, errorType);
                    }
                });
    }

    @Override
    public void isFriend(long friendId, final MySaleEntity.RecordsBean recordsBean) {
        // recordsBean is not sent to the server; it is carried in the closure, so
        // onIsFriendSuccess receives both the answer and the record that prompted the check, even
        // when several checks are in flight.
        getRetrofit().create(GoodsDetailsModel.class).isFriend(friendId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Boolean, HttpDataEntity<Boolean>>(this) {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        super.onSuccess(aBoolean);
                        // aBoolean is passed as a boxed Boolean, so the view receives whatever
                        // value the subscriber delivers.
                        getView().onIsFriendSuccess(aBoolean, recordsBean);
                    }

                    @Override
                    public boolean onFailure(String msg, int errorType) {
                        return super.onFailure(msg, errorType);
                    }
                });
    }
}
