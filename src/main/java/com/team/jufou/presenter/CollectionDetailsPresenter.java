/*
 * Removes collected items from a collection-details screen. doRemoveCollection sends the whole
 * list of ids to MyCollectionModel.removeCollection in a single request on the io scheduler. On
 * the main thread it then tells the view that removal succeeded; failures are left to
 * HttpSubscriber.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.CollectionDetailsContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.MyCollectionModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectionDetailsPresenter extends HttpPresenter<CollectionDetailsContract.ICollectionDetailsView> implements CollectionDetailsContract.ICollectionDetailsPresenter {

    public CollectionDetailsPresenter(CollectionDetailsContract.ICollectionDetailsView view) {
        super(view);
    }

    @Override
    public void doRemoveCollection(List<String> ids) {
        getRetrofit().create(MyCollectionModel.class).removeCollection(ids)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        // The String body returned by the server is not used. The view learns only
                        // that the call succeeded and receives no data about which items were
                        // removed.
                        getView().onRemoveCollectionSuccess();
                    }

                    @Override
                    public boolean onFailure(String errorInfo, int showType) {
                        return super.onFailure(errorInfo, showType);
                    }
                });
    }
}
