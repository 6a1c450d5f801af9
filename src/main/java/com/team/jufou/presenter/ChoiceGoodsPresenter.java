/*
 * Presenter for a goods-choosing screen. It makes two Retrofit calls through ChoiceGoodsModel and
 * reports results back to the IChoiceGoodsView. Each call is built from getRetrofit() when it is
 * made, subscribed on the RxJava io scheduler and observed on the Android main thread, so the view
 * callbacks run on the UI thread. The two calls are independent, and the presenter keeps no state
 * between them.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.ChoiceGoodsContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.MyReleaseEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.ChoiceGoodsModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChoiceGoodsPresenter extends HttpPresenter<ChoiceGoodsContract.IChoiceGoodsView> implements ChoiceGoodsContract.IChoiceGoodsPresenter{
    public ChoiceGoodsPresenter(ChoiceGoodsContract.IChoiceGoodsView view) {
        super(view);
    }

    @Override
    public void doGetGoodsList(int pageNo) {
        // Requests one page with a fixed page size of 10 and the literal "up" as the third
        // argument. For pageNo 3 the request is getGoodsList(3, 10, "up"). The caller owns the
        // page counter.
        getRetrofit().create(ChoiceGoodsModel.class).getGoodsList(pageNo,10,"up").subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<MyReleaseEntity, HttpDataEntity<MyReleaseEntity>>(this) {
                    @Override
                    public void onSuccess(MyReleaseEntity entity) {
                        super.onSuccess(entity);
                        getView().onGetGoodsListSuccess(entity);
                    }

                    // Failure only delegates to HttpSubscriber's own handling and returns its
                    // result, so the view receives no callback of its own on error.
                    @Override
                    public boolean onFailure(String errorInfo, int showType) {
                        return super.onFailure(errorInfo, showType);
                    }
                });
    }

    @Override
    public void doUpdatePrice(int id, String price,int position) {
        getRetrofit().create(ChoiceGoodsModel.class).updatePrice(id,price).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object entity) {
                        super.onSuccess(entity);
                        // The response body is ignored. The view gets back the same price and
                        // position that were passed into doUpdatePrice, so it can update that row
                        // with the value it sent.
                        getView().onUpdatePriceSuccess(price,position);
                    }

                    @Override
                    public boolean onFailure(String errorInfo, int showType) {
                        return super.onFailure(errorInfo, showType);
                    }
                });
    }
}
