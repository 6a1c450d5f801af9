/*
 * Loads two sets of data for a details screen and hands each to the view: a list of classify
 * entries and a page of change records. Each method builds a Retrofit proxy of the model
 * interface, runs the request on the IO scheduler and delivers the callback on the Android main
 * thread, so the view can be updated directly. A result goes through the inherited HttpSubscriber
 * logic first and reaches the view only on success. Failures go only to that shared handling.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.ChangeDetailsContract;
import com.team.jufou.entity.ChangeClassifyEntity;
import com.team.jufou.entity.ChangeDetailsEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.ChangeDetailsModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeDetailsPresenter extends HttpPresenter<ChangeDetailsContract.IChangeDetailsView> implements ChangeDetailsContract.IChangeDetailsPresenter {

    public ChangeDetailsPresenter(ChangeDetailsContract.IChangeDetailsView view) {
        super(view);
    }

    @Override
    public void doGetTypeList() {
        // A new proxy is created on every call and no request state is kept between calls, so
        // overlapping calls each end in their own view callback.
        getRetrofit().create(ChangeDetailsModel.class).getTypeList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<ChangeClassifyEntity>, HttpDataEntity<List<ChangeClassifyEntity>>>(this) {
                    @Override
                    public void onSuccess(List<ChangeClassifyEntity> entity) {
                        // super.onSuccess runs before the view callback, so the shared subscriber
                        // logic finishes before the view sees the list.
                        super.onSuccess(entity);
                        getView().onGetTypeListSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String errorType, int errorCode) {
                        // The override adds nothing and returns the shared handler's answer
                        // unchanged, so the view gets no callback when the request fails.
                        return super.onFailure(errorType, errorCode);
                    }
                });
    }

    @Override
    public void doGetRecord(int page, String type) {
        // Only page and type come from the caller; the first argument is the fixed value 20 on
        // every request.
        getRetrofit().create(ChangeDetailsModel.class).getRecord(20,page,type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ChangeDetailsEntity, HttpDataEntity<ChangeDetailsEntity>>(this) {
                    @Override
                    public void onSuccess(ChangeDetailsEntity entity) {
                        super.onSuccess(entity);
                        getView().onGetRecordSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String errorType, int errorCode) {
                        return super.onFailure(errorType, errorCode);
                    }
                });
    }
}
