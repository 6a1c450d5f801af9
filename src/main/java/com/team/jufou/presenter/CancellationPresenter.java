/*
 * Sends a cancellation request and passes the resulting CancellationEntity to the view, showing a
 * loading indicator for the duration. The single call runs on the IO scheduler and delivers on the
 * main thread.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.CancellationContract;
import com.team.jufou.entity.CancellationEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.CancellationModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CancellationPresenter extends HttpPresenter<CancellationContract.ICancellationView> implements CancellationContract.ICancellationPresenter{

    public CancellationPresenter(CancellationContract.ICancellationView iCancellationView) {
        super(iCancellationView);
    }

    @Override
    public void doCancellation() {
        // The base view must already be set. The indicator is shown before subscribing so it
        // covers the whole request.
        getBaseView().showLoading();
        getRetrofit().create(CancellationModel.class).cancellation()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<CancellationEntity, HttpDataEntity<CancellationEntity>>(this) {
                    @Override
                    public void onSuccess(CancellationEntity cancellationEntity) {
                        super.onSuccess(cancellationEntity);
                        // The indicator is dismissed before the view callback here, the reverse of
                        // the order used in AuthenticationPresenter.doAuth.
                        getBaseView().dismissLoading();
                        getView().onCancellationSuccess(cancellationEntity);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int code) {
                        // Dismissing on failure too means an error never leaves the indicator
                        // visible.
                        getBaseView().dismissLoading();
                        return super.onFailure(errorMsg, code);
                    }
                });
    }
}
