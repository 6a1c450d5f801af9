/*
 * Looks up a user by the given mobile value through the add-friend service interface. The request
 * adds a fixed "qr" argument, runs on the RxJava IO scheduler and hands the found entity to the
 * view on the Android main thread.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.ScanContract;
import com.team.jufou.entity.AddFriendEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.AddFriendModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScanPresenter extends HttpPresenter<ScanContract.IScanView> implements ScanContract.IScanPresenter {

    public ScanPresenter(ScanContract.IScanView iScanView) {
        super(iScanView);
    }

    /**
     * The second argument is always the literal "qr", so the caller supplies only mobile,
     * unchanged.
     */
    @Override
    public void doSearchFriend(String mobile) {
        getRetrofit().create(AddFriendModel.class).doSearchFriend(mobile,"qr")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<AddFriendEntity, HttpDataEntity<AddFriendEntity>>(this) {
                    // The found entity is passed to the view as is, after the base handler has
                    // seen it.
                    @Override
                    public void onSuccess(AddFriendEntity addFriendEntity) {
                        super.onSuccess(addFriendEntity);
                        getView().onSearchFriendSuccess(addFriendEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int errCode) {
                        return super.onFailure(msg, errCode);
                    }
                });
    }

}
