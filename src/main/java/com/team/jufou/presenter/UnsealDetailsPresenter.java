/*
 * Fetches the details of one ban appeal, identified by appeal id and user id, and passes the
 * resulting AppealDetailsEntity to the view. The request runs on the IO scheduler and the result
 * arrives on the Android main thread; failures go only through the inherited HttpSubscriber
 * handling.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.UnsealDetailsContract;
import com.team.jufou.entity.AppealDetailsEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.UnsealDetailsModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UnsealDetailsPresenter extends HttpPresenter<UnsealDetailsContract.IUnsealDetailsView> implements UnsealDetailsContract.IUnsealDetailsPresenter {

    public UnsealDetailsPresenter(UnsealDetailsContract.IUnsealDetailsView view) {
        super(view);
    }

    @Override
    public void getBanAppealDetails(String appealId, String userId) {
        getRetrofit().create(UnsealDetailsModel.class)
                .banAppealDetails(appealId, userId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<AppealDetailsEntity, HttpDataEntity<AppealDetailsEntity>>(this) {
                    @Override
                    public void onSuccess(AppealDetailsEntity appealDetailsEntity) {
                        super.onSuccess(appealDetailsEntity);
                        getView().onGetBanAppealDetailsSuccess(appealDetailsEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int type) {
                        return super.onFailure(msg, type);
                    }
                });
    }
}
