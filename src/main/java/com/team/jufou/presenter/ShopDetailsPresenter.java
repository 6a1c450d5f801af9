/*
 * Loads the details for one shop, looked up by a user name, and hands the parsed ShopDetailsEntity
 * to the view; the call runs on the IO scheduler with the result on the main thread.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.ShopDetailsContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.ShopDetailsEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.ShopDetailsModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopDetailsPresenter extends HttpPresenter<ShopDetailsContract.IShopDetailsView> implements ShopDetailsContract.IShopDetailsPresenter {

    public ShopDetailsPresenter(ShopDetailsContract.IShopDetailsView iShopDetailsView) {
        super(iShopDetailsView);
    }

    @Override
    public void doShopDetails(String userName) {
        getRetrofit()
                .create(ShopDetailsModel.class)
                .getShopDetails(userName)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ShopDetailsEntity, HttpDataEntity<ShopDetailsEntity>>(this) {
                    @Override
                    public void onSuccess(ShopDetailsEntity shopDetailsEntity) {
                        super.onSuccess(shopDetailsEntity);
                        // The view receives the entity exactly as parsed; no filtering or
                        // defaulting happens here.
                        getView().onShopDetailsSuccess(shopDetailsEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // On failure no view method is called from here; only HttpSubscriber's
                        // default handling runs.
                        return super.onFailure(msg, code);
                    }
                });
    }
}
