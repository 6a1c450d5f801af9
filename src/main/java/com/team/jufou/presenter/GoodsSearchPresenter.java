/*
 * Supports a goods search screen by loading one page of goods filtered by keywords, classify id,
 * area code, and a sort field and order, and by loading the classification list. Both requests are
 * built from GoodsSearchModel, run on the IO scheduler, observed on the main thread, and handed to
 * separate view callbacks. No paging state is kept here, so the caller tracks currentPage itself.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.GoodsSearchContract;
import com.team.jufou.entity.GoodsClassifyEntity;
import com.team.jufou.entity.GoodsListEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.GoodsSearchModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsSearchPresenter extends HttpPresenter<GoodsSearchContract.IGoodsSearchView> implements GoodsSearchContract.IGoodsSearchPresenter {

    public GoodsSearchPresenter(GoodsSearchContract.IGoodsSearchView iView) {
        super(iView);
    }

    @Override
    public void doGetGoodsList(int currentPage, String keywords, String classifyId, String areaCode, String field, String order) {
        // The fixed 10 is sent right after currentPage on every call. The filter strings go out as
        // given; null or empty values are not filtered here.
        getRetrofit().create(GoodsSearchModel.class)
                .getGoodsList(currentPage, 10, keywords, classifyId, areaCode, field, order)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<GoodsListEntity, HttpDataEntity<GoodsListEntity>>(this) {
                    @Override
                    public void onSuccess(GoodsListEntity result) {
                        super.onSuccess(result);

                        // The whole GoodsListEntity is forwarded unchanged, so any decision about
                        // loading further pages is made outside this class.
                        getView().onGetGoodsListSuccess(result);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void getClassify() {
        getRetrofit().create(GoodsSearchModel.class)
                .getClassify()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GoodsClassifyEntity>, HttpDataEntity<List<GoodsClassifyEntity>>>(this) {
                    @Override
                    public void onSuccess(List<GoodsClassifyEntity> data) {
                        super.onSuccess(data);

                        // The classification list reaches the view unchanged, independent of any
                        // goods-list request in progress.
                        getView().onGetClassifySuccess(data);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
