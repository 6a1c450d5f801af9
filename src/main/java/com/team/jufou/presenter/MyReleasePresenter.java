/*
 * Loads the user's released goods, deletes a goods item and switches its up/down status, each
 * through the MyReleaseModel Retrofit interface. Every call subscribes on the IO scheduler and
 * observes on the Android main thread, so success callbacks reach the view on the UI thread. The
 * list position given to the delete and status calls is captured and returned unchanged on
 * success, which lets the caller match the reply to a row. Failures go to HttpSubscriber's own
 * handling.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.MyReleaseContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.MyReleaseEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.MyReleaseModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyReleasePresenter extends HttpPresenter<MyReleaseContract.IMyReleaseView> implements MyReleaseContract.IMyReleasePresenter {

    public MyReleasePresenter(MyReleaseContract.IMyReleaseView view) {
        super(view);
    }

    @Override
    public void doGetGoodsList(int page, String searchKey) {
        // Same call shape as the other list requests: page, a fixed 10 and the search key,
        // forwarded as given.
        getRetrofit().create(MyReleaseModel.class).getGoodsList(page, 10, searchKey)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<MyReleaseEntity, HttpDataEntity<MyReleaseEntity>>(this) {
                    @Override
                    public void onSuccess(MyReleaseEntity myReleaseEntity) {
                        super.onSuccess(myReleaseEntity);
                        getView().onGetGoodsListSuccess(myReleaseEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int errorType) {
                        return super.onFailure(msg, errorType);
                    }
                });
    }

    @Override
    public void doDeleteGoods(int goodsId, final int position) {
        // Only goodsId is sent; position never leaves the device and is echoed back through
        // onDeleteGoodsSuccess.
        getRetrofit().create(MyReleaseModel.class).deleteGoods(goodsId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onDeleteGoodsSuccess(position);
                    }

                    @Override
                    public boolean onFailure(String msg, int errorType) {
                        return super.onFailure(msg, errorType);
                    }
                });
    }

    @Override
    public void doGoodsUpDown(int goodsId, final String goodsStatus, final int position) {
        // goodsStatus is both sent to the server and read later in the callback, which is why it
        // is final.
        getRetrofit().create(MyReleaseModel.class).upDown(goodsId, goodsStatus)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // goodsStatus must be non-null here, or equals throws inside the callback;
                        // "up" picks the first message, and any other value, such as "down", picks
                        // the second.
                        getBaseView().showToast(goodsStatus.equals("up") ? "上架成功" : "下架成功");
                        getView().onGoodsUpDownSuccess(position);
                    }

                    @Override
                    public boolean onFailure(String msg, int errorType) {
                        return super.onFailure(msg, errorType);
                    }
                });
    }
}
