/*
 * Backs the list of purchases and the actions on each order. Listing, refunds, receipt
 * confirmation and deletion go through MyBuyModel, while the friendship check uses
 * GoodsDetailsModel. Every call runs on the IO scheduler and reports to the view on the Android
 * main thread. No method reports a failure to the view; each onFailure only hands off to the base
 * handler. Deletion and the friendship check carry a value from the caller through to the success
 * callback unchanged.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.MyBuyContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.MyBuyEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.GoodsDetailsModel;
import com.team.jufou.model.MyBuyModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyBuyPresenter extends HttpPresenter<MyBuyContract.IMyBuyView> implements MyBuyContract.IMyBuyPresenter {


    public MyBuyPresenter(MyBuyContract.IMyBuyView iMyBuyView) {
        super(iMyBuyView);
    }


    @Override
    public void doGetMyBuyList(int pageNo) {
        // Page size is fixed at 10 and the third argument is always false; pageNo is passed
        // through unchecked.
        getRetrofit().create(MyBuyModel.class)
                .getMyBuyList(pageNo, 10, false)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<MyBuyEntity, HttpDataEntity<MyBuyEntity>>(this) {
                    @Override
                    public void onSuccess(MyBuyEntity myBuyEntity) {
                        super.onSuccess(myBuyEntity);
                        getView().onGetMyBuyListSuccess(myBuyEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int ret) {
                        return super.onFailure(msg, ret);
                    }
                });
    }

    @Override
    public void doApplyRefund(String orderId) {
        getRetrofit().create(MyBuyModel.class)
                .applyRefund(orderId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object object) {
                        super.onSuccess(object);
                        // The refund response is typed as Object and never read; success alone
                        // triggers onApplyRefundSuccess.
                        getView().onApplyRefundSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int ret) {
                        return super.onFailure(msg, ret);
                    }
                });
    }

    @Override
    public void doConfirmReceipt(String orderId) {
        getRetrofit().create(MyBuyModel.class)
                .confirmReceipt(orderId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String string) {
                        super.onSuccess(string);
                        // The confirmation response String is ignored; success alone triggers the
                        // callback.
                        getView().onConfirmReceiptSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int ret) {
                        return super.onFailure(msg, ret);
                    }
                });
    }

    @Override
    public void doDeleteOrder(String orderId, final int pos) {
        // pos is never sent to the server. The final parameter is captured by the subscriber and
        // handed back to onDeleteOrderSuccess, so the view receives the same position it supplied.
        getRetrofit().create(MyBuyModel.class)
                .deleteOrder(orderId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String string) {
                        super.onSuccess(string);
                        getView().onDeleteOrderSuccess(pos);
                    }

                    @Override
                    public boolean onFailure(String msg, int ret) {
                        return super.onFailure(msg, ret);
                    }
                });
    }

    @Override
    public void isFriend(long userId, final MyBuyEntity.RecordsBean pos) {
        // The friendship check uses GoodsDetailsModel, not MyBuyModel. The Boolean answer goes to
        // the view together with the record passed in, and that record is not sent to the server.
        getRetrofit().create(GoodsDetailsModel.class)
                .isFriend(userId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Boolean, HttpDataEntity<Boolean>>(this) {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        super.onSuccess(aBoolean);
                        getView().onIsFriendSuccess(aBoolean, pos);
                    }

                    @Override
                    public boolean onFailure(String msg, int ret) {
                        return super.onFailure(msg, ret);
                    }
                });
    }
}
