/*
 * Presenter for choosing users from the friend list and creating a group from the chosen ones.
 * getFriendList passes the fetched contacts straight to the view. createGroup sends the chosen
 * ids, shows a loading state first, and dismisses it on both the success and the failure branch.
 * Both requests run on the io scheduler and report on the Android main thread.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.ChoiceUserContract;
import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.GroupEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.ChoiceUserModel;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChoiceUserPresenter extends HttpPresenter<ChoiceUserContract.IChoiceUserView> implements ChoiceUserContract.IChoiceUserPresenter{
    public ChoiceUserPresenter(ChoiceUserContract.IChoiceUserView view) {
        super(view);
    }

    @Override
    public void getFriendList() {
        getRetrofit().create(ChoiceUserModel.class).getFriendList().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<ContactsEntity>, HttpDataEntity<List<ContactsEntity>>>(this) {
                    @Override
                    public void onSuccess(List<ContactsEntity> entity) {
                        super.onSuccess(entity);
                        getView().onGetFriendListSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String errorInfo, int showType) {
                        return super.onFailure(errorInfo, showType);
                    }
                });
    }

    @Override
    public void createGroup(List<String> list) {
        // Loading is shown before the request is built. Every exit path below must dismiss it, or
        // the indicator would stay on screen.
        getBaseView().showLoading();
        getRetrofit().create(ChoiceUserModel.class).createGroup(list).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<GroupEntity, HttpDataEntity<GroupEntity>>(this) {
                    @Override
                    public void onSuccess(GroupEntity entity) {
                        super.onSuccess(entity);
                        // After success, a one-second RxJava timer delays both dismissing the
                        // loading state and the onCreateGroupSuccess callback. The timer is
                        // re-observed on the main thread because Observable.timer emits on the
                        // computation scheduler by default.
                        Observable.timer(1, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    getBaseView().dismissLoading();
                                    getView().onCreateGroupSuccess(entity);
                                });
                    }

                    @Override
                    public boolean onFailure(String errorInfo, int showType) {
                        // Loading is dismissed before the shared failure handling runs, and that
                        // handler's result is returned.
                        getBaseView().dismissLoading();
                        return super.onFailure(errorInfo, showType);
                    }
                });
    }
}
