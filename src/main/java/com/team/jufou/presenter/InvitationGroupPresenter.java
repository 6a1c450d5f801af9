/*
 * Handles a group invitation: one call loads the invitation details for a group id and shows them,
 * and the other joins that group. Both build an InvitationGroupModel service, run on the IO
 * scheduler and report back on the Android main thread. Failures go only to the base
 * HttpSubscriber handler, so the view gets no failure callback from either call.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.InvitationGroupContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.InvitationGroupEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.InvitationGroupModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvitationGroupPresenter extends HttpPresenter<InvitationGroupContract.IInvitationGroupView> implements InvitationGroupContract.IInvitationGroupPresenter {


    public InvitationGroupPresenter(InvitationGroupContract.IInvitationGroupView iInvitationGroupView) {
        super(iInvitationGroupView);
    }

    @Override
    public void getInviteDetail(int groupId) {
        // The group id goes to the server unchanged, and the entity that comes back is passed to
        // the view as received.
        getRetrofit().create(InvitationGroupModel.class)
                .getInviteDetail(groupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<InvitationGroupEntity, HttpDataEntity<InvitationGroupEntity>>(this) {
                    @Override
                    public void onSuccess(InvitationGroupEntity invitationGroupEntity) {
                        super.onSuccess(invitationGroupEntity);
                        getView().onGetInviteDetailSuccess(invitationGroupEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int ret) {
                        return super.onFailure(msg, ret);

                    }
                });
    }


    @Override
    public void joinGroupByInvite(int groupId) {
        getRetrofit().create(InvitationGroupModel.class)
                .joinGroupByInvite(groupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String string) {
                        super.onSuccess(string);
                        // The String body of the join response is never read; success alone
                        // triggers onJoinGroupSuccess, which takes no arguments.
                        getView().onJoinGroupSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int ret) {
                        return super.onFailure(msg, ret);
                    }
                });
    }
}
