/*
 * Loads the goods classification list from GoodsClassifyModel and passes it to the view. The call
 * runs on the RxJava IO scheduler and results are observed on the Android main thread. The
 * HttpSubscriber tied to this presenter receives the List<GoodsClassifyEntity> payload rather than
 * the HttpDataEntity wrapper.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.GoodsClassifyContract;
import com.team.jufou.entity.GoodsClassifyEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.GoodsClassifyModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsClassifyPresenter extends HttpPresenter<GoodsClassifyContract.IGoodsClassifyView> implements GoodsClassifyContract.IGoodsClassifyPresenter {
    public GoodsClassifyPresenter(GoodsClassifyContract.IGoodsClassifyView iView) {
        super(iView);
    }

    @Override
    public void getClassify() {
        getRetrofit().create(GoodsClassifyModel.class)
                .getClassify()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GoodsClassifyEntity>, HttpDataEntity<List<GoodsClassifyEntity>>>(this) {
                    @Override
                    public void onSuccess(List<GoodsClassifyEntity> data) {
                        // The base onSuccess runs first; only then is the list handed to
                        // onGetClassifySuccess, unchanged.
                        super.onSuccess(data);

                        getView().onGetClassifySuccess(data);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // Failures go only to the base handling; the view gets no separate error
                        // callback from this class.
                        return super.onFailure(msg, code);
                    }
                });
    }
}
