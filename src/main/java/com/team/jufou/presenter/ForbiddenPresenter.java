/*
 * Manages a group's forbidden settings: listing forbidden entries, turning the group-wide
 * forbidden switch on or off, and removing members from the forbidden list. Requests run on the io
 * scheduler and deliver on the Android main thread through HttpSubscriber instances bound to this
 * presenter. The list and removal calls use ForbiddenModel, while the switch goes through
 * GroupManageModel's setGroupSwitch with the key "isForbidden". Of the three calls, only the
 * switch also calls the view on failure, passing the opposite of the requested state.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.ForbiddenContract;
import com.team.jufou.entity.ForbiddenEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.ForbiddenModel;
import com.team.jufou.model.GroupManageModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForbiddenPresenter extends HttpPresenter<ForbiddenContract.IForbiddenView> implements ForbiddenContract.IForbiddenPresenter {

    public ForbiddenPresenter(ForbiddenContract.IForbiddenView view) {
        super(view);
    }

    @Override
    public void getForbiddenList(long groupId) {
        getRetrofit()
                .create(ForbiddenModel.class)
                .getForbiddenList(groupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<ForbiddenEntity>, HttpDataEntity<List<ForbiddenEntity>>>(this) {
                    @Override
                    public void onSuccess(List<ForbiddenEntity> forbiddenEntities) {
                        super.onSuccess(forbiddenEntities);
                        getView().onGetForbiddenListSuccess(forbiddenEntities);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void setGroupForbidden(long groupId, final boolean isOpen) {
        getRetrofit()
                .create(GroupManageModel.class)
                .setGroupSwitch(groupId, "isForbidden", isOpen)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onSetGroupForbiddenSuccess(isOpen);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        // Report the previous state so the switch is reverted
                        getView().onSetGroupForbiddenSuccess(!isOpen);
                        // The view callback runs before the base onFailure, so the view receives
                        // the reverted state whatever the base handler does or returns.
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void removeForbidden(long groupId, String memberIds) {
        getRetrofit()
                .create(ForbiddenModel.class)
                .removeForbidden(groupId, memberIds)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // The reply text is dropped, and the view gets no list back. Any refresh
                        // would have to come from a new getForbiddenList call.
                        getView().onRemoveForbiddenSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
