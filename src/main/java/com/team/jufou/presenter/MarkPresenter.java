/*
 * Saves a remark for a friend. doSetFriendRemark sends the friend's user id with a name, a mobile
 * number and the remark text through MarkModel on the IO scheduler, and it calls
 * onSetFriendRemarkSuccess on the Android main thread when the request succeeds.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.MarkContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.MarkModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarkPresenter extends HttpPresenter<MarkContract.IMarkView> implements MarkContract.IMarkPresenter {

    public MarkPresenter(MarkContract.IMarkView iMarkView) {
        super(iMarkView);
    }

    @Override
    public void doSetFriendRemark(long friendUserId, String name, String mobile, String markInfo) {
        getRetrofit().create(MarkModel.class)
                .setFriendRemark(friendUserId, name, mobile, markInfo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String string) {
                        super.onSuccess(string);
                        getView().onSetFriendRemarkSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int ret) {
                        // A failure goes only to the base handler and the view gets no callback,
                        // so the view is not told that the remark was not saved.
                        return super.onFailure(msg, ret);
                    }
                });
    }


}
