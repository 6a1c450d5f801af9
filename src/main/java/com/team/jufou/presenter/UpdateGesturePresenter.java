/*
 * Checks a trade password with the server and reports the outcome to the view as a single boolean.
 * The request runs on the IO scheduler and both callbacks arrive on the Android main thread.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.UpdateGestureContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.UpdateGestureModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateGesturePresenter extends HttpPresenter<UpdateGestureContract.IUpdateGestureView> implements UpdateGestureContract.IUpdateGesturePresenter {

    public UpdateGesturePresenter(UpdateGestureContract.IUpdateGestureView view) {
        super(view);
    }

    @Override
    public void doCheckTradePwd(String tradePwd) {
        getRetrofit().create(UpdateGestureModel.class)
                .checkTradePwd(tradePwd)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // The response body is ignored; reaching onSuccess is all that matters, so
                        // the view gets true.
                        getView().onCheckTradePwdSuccess(true);
                    }

                    @Override
                    public boolean onFailure(String msg, int type) {
                        // The view is told false before the inherited handler runs, so every
                        // failure this subscriber sees also reaches the view.
                        getView().onCheckTradePwdSuccess(false);
                        return super.onFailure(msg, type);
                    }
                });
    }
}
