/*
 * Drives a friend-request screen: it loads one applicant's details by customer id, accepts the
 * request with a remark name, and calls addOrMoveBlack for that customer. Each of the three
 * methods issues one Retrofit call on the IO scheduler, observes it on the main thread, and
 * reports success to its own view callback. Failures get only HttpSubscriber's base handling. The
 * presenter keeps no state between calls, so they can run in any order.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.FriendApplicationContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.NewFriendEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.FriendApplicationModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FriendApplicationPresenter extends HttpPresenter<FriendApplicationContract.IFriendApplicationView> implements FriendApplicationContract.IFriendApplicationPresenter {
    public FriendApplicationPresenter(FriendApplicationContract.IFriendApplicationView iView) {
        super(iView);
    }

    @Override
    public void getApplyDetails(String customerId) {
        getRetrofit().create(FriendApplicationModel.class)
                .getApplyDetails(customerId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<NewFriendEntity, HttpDataEntity<NewFriendEntity>>(this) {
                    @Override
                    public void onSuccess(NewFriendEntity data) {
                        super.onSuccess(data);
                        getView().onGetApplyDetailsSuccess(data);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void doAgreeFriendApply(String customerId, String remarkName) {
            // remarkName is sent as given; no null or empty check is made here.
            getRetrofit().create(FriendApplicationModel.class)
                    .agreeFriendApply(customerId, remarkName)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);

                            // The String result is not used. The view is only told the request
                            // succeeded, so any text carried in the response payload is dropped.
                            getView().onAgreeFriendApplySuccess();
                        }

                        @Override
                        public boolean onFailure(String msg, int code) {
                            return super.onFailure(msg, code);
                        }
                    });
    }

    @Override
    public void addOrMoveBlack(String customerId, boolean isAdd) {
        // isAdd is passed to the request and, in onSuccess below, back to the view.
        getRetrofit().create(FriendApplicationModel.class)
                .addOrMoveBlack(customerId, isAdd)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // isAdd is captured from the enclosing method, which Java allows because
                        // it is effectively final, and echoed back so the view can tell which
                        // variant completed. For example, a call with true reports
                        // onAddOrMoveBlackSuccess(true).
                        getView().onAddOrMoveBlackSuccess(isAdd);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
