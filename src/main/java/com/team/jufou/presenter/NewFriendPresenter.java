/*
 * Manages incoming friend requests: it lists pending applies, deletes one and accepts one, all
 * through the NewFriendModel Retrofit interface. Each call subscribes on the IO scheduler and
 * observes on the Android main thread, then notifies the view once on success. The presenter keeps
 * no list of its own, so a fresh list comes only from another getApplyList call.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.NewFriendContract;
import com.team.jufou.entity.ApplyEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.NewFriendModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewFriendPresenter extends HttpPresenter<NewFriendContract.INewFriendView> implements NewFriendContract.INewFriendPresenter {

    public NewFriendPresenter(NewFriendContract.INewFriendView view) {
        super(view);
    }

    @Override
    public void getApplyList() {
        // The single argument 50 is fixed and there is no page parameter, so every call sends the
        // same value.
        getRetrofit().create(NewFriendModel.class).getApplyList(50)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ApplyEntity, HttpDataEntity<ApplyEntity>>(this) {
                    @Override
                    public void onSuccess(ApplyEntity applyEntity) {
                        super.onSuccess(applyEntity);
                        getView().onGetApplyListSuccess(applyEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int errorType) {
                        return super.onFailure(msg, errorType);
                    }
                });
    }

    @Override
    public void deleteApply(String friendId) {
        // friendId is sent as given; onDeleteApplySuccess gets no id back, so a caller tracking
        // several deletes cannot tell which one finished.
        getRetrofit().create(NewFriendModel.class).deleteApply(friendId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onDeleteApplySuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int errorType) {
                        return super.onFailure(msg, errorType);
                    }
                });
    }

    @Override
    public void doAgreeFriendApply(String friendId) {
        // Same flow as deleteApply but through agreeFriendApply; the string reply is ignored.
        getRetrofit().create(NewFriendModel.class).agreeFriendApply(friendId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // Only success is forwarded to the view; this presenter does not pass a
                        // failure on to it.
                        getView().onAgreeFriendApplySuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int errorType) {
                        return super.onFailure(msg, errorType);
                    }
                });
    }
}
