/*
 * Handles the requests of a contact detail view: loading a user's details, deleting friends,
 * changing a user's black status through doMoveBlack, and sending a friend application. Each
 * method makes a Retrofit service, subscribes on the io scheduler and switches to the Android main
 * thread for the reply. It then passes the HttpDataEntity response through an HttpSubscriber bound
 * to this presenter. Success handlers run the base onSuccess before notifying the view; failure
 * handlers return the base onFailure result and add no view call. Three of the four calls use
 * DetailedInfoModel, while the friend application goes through SearchDetailsModel.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.DetailedInfoContract;
import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.DetailedInfoModel;
import com.team.jufou.model.SearchDetailsModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DetailedInfoPresenter extends HttpPresenter<DetailedInfoContract.IDetailedInfoView> implements DetailedInfoContract.IDetailedInfoPresenter {

    public DetailedInfoPresenter(DetailedInfoContract.IDetailedInfoView iDetailedInfoView) {
        super(iDetailedInfoView);
    }

    @Override
    public void doDeleteFriend(String userIds) {
        // userIds is a single String forwarded untouched, so any joining of several ids must be
        // done by the caller. The reply text is dropped.
        getRetrofit().create(DetailedInfoModel.class)
                .doDeleteFriend(userIds)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onDeleteFriendSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void doMoveBlack(String userId, boolean isAdd) {
        // The anonymous subscriber captures isAdd, which requires the parameter to be effectively
        // final. It is echoed back in onMoveBlackSuccess, so the view learns which direction
        // succeeded without tracking it itself.
        getRetrofit().create(DetailedInfoModel.class)
                .doMoveBlack(userId, isAdd)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onMoveBlackSuccess(isAdd);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void getFriendDetail(String userId, String groupId) {
        // Both userId and groupId are passed to the model as received, and no null or empty check
        // is done here.
        getRetrofit().create(DetailedInfoModel.class)
                .getFriendDetails(userId, groupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ContactsEntity, HttpDataEntity<ContactsEntity>>(this) {
                    @Override
                    public void onSuccess(ContactsEntity data) {
                        super.onSuccess(data);
                        // The ContactsEntity is handed to the view exactly as the base subscriber
                        // produced it.
                        getView().onGetFriendDetailSuccess(data);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void doSendFriendApply(String elseUserId, String applyMsg, String remark) {
        // This call uses SearchDetailsModel rather than DetailedInfoModel, so a change to that
        // interface's sendFriendApply signature affects this presenter as well. applyMsg and
        // remark are forwarded as given.
        getRetrofit().create(SearchDetailsModel.class)
                .sendFriendApply(elseUserId, applyMsg, remark)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // The response text is discarded, and only the fact of success reaches the
                        // view.
                        getView().onSendFriendSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

}
