/*
 * Fetches the user's collection list and removes collected items through the MyCollectionModel
 * Retrofit interface, then reports each result to the view. Each method builds a fresh service
 * proxy, runs the request on the IO scheduler and observes the response on the Android main
 * thread, so view callbacks run on the UI thread. Failures are handed unchanged to
 * HttpSubscriber's own onFailure, and its return value is passed back.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.MyCollectionContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.MyCollectionEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.MyCollectionModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyCollectionPresenter extends HttpPresenter<MyCollectionContract.IMyCollectionView> implements MyCollectionContract.IMyCollectionPresenter {

    public MyCollectionPresenter(MyCollectionContract.IMyCollectionView view) {
        super(view);
    }

    @Override
    public void doGetMyCollectionList(int page, String searchKey) {
        // Passes page, a fixed second argument of 10 and searchKey straight through; nothing here
        // checks page bounds or a null key.
        getRetrofit().create(MyCollectionModel.class).getCollection(page, 10, searchKey)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<MyCollectionEntity, HttpDataEntity<MyCollectionEntity>>(this) {
                    @Override
                    public void onSuccess(MyCollectionEntity myBuyEntity) {
                        super.onSuccess(myBuyEntity);
                        // The entity goes to onGetMyBuyListSuccess, which is the view callback
                        // this list uses.
                        getView().onGetMyBuyListSuccess(myBuyEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int errorType) {
                        return super.onFailure(msg, errorType);
                    }
                });
    }

    @Override
    public void doRemoveCollection(List<String> companyGoodsIds, final int position) {
        getRetrofit().create(MyCollectionModel.class).removeCollection(companyGoodsIds)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onRemoveCollectionSuccess(position);
                    }

                    @Override
                    public boolean onFailure(String msg, int errorType) {
                        return super.onFailure(msg, errorType);
                    }
                });
    }
}
