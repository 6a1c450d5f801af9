/*
 * Backs a goods detail screen: it fetches one item by id, saves or removes it from the collection,
 * and creates an order for it with a user address id. Each action is a separate Retrofit request
 * run on the IO scheduler and observed on the main thread, with results delivered through an
 * HttpSubscriber bound to this presenter. The two collection calls report through one view
 * callback, distinguished by a boolean. The order call passes the returned string to the view.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.GoodsDetailsContract;
import com.team.jufou.entity.GoodsDetailsEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.GoodsDetailsModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsDetailsPresenter extends HttpPresenter<GoodsDetailsContract.IGoodsDetailsView> implements GoodsDetailsContract.IGoodsDetailsPresenter {


    public GoodsDetailsPresenter(GoodsDetailsContract.IGoodsDetailsView iView) {
        super(iView);
    }

    @Override
    public void doGetGoodsDetails(int goodsId) {
        getRetrofit().create(GoodsDetailsModel.class)
                .getGoodsDetails(goodsId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<GoodsDetailsEntity, HttpDataEntity<GoodsDetailsEntity>>(this) {
                    @Override
                    public void onSuccess(GoodsDetailsEntity result) {
                        super.onSuccess(result);

                        getView().onGetGoodsDetailsSuccess(result);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void doSaveCollection(int goodsId) {
        getRetrofit().create(GoodsDetailsModel.class)
                .saveCollection(""+goodsId, 0, "", 0, ""+goodsId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        // Saving reports onCollectionSuccess(true) while doDeleteCollection
                        // reports false, so the view learns the new collected state from this one
                        // flag.
                        getView().onCollectionSuccess(true);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void doDeleteCollection(int goodsId) {
        // The id is converted to text the same way as in doSaveCollection, so both calls send an
        // identical string for the same goodsId.
        getRetrofit().create(GoodsDetailsModel.class)
                .removeCollection(""+goodsId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        getView().onCollectionSuccess(false);                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void doCreateOrder(int goodsId, String userAddrId) {
        // userAddrId is sent as given, without a null or empty check here.
        getRetrofit().create(GoodsDetailsModel.class)
                .createOrder(goodsId, userAddrId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String orderId) {
                        super.onSuccess(orderId);

                        // The string the request yields is forwarded unchanged as the order id.
                        getView().onCreateOrderSuccess(orderId);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
