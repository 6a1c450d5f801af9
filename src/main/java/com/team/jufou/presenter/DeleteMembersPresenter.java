/*
 * Runs the requests behind removing members from a group: one call fetches a group's member list
 * and another removes members, each through a Retrofit service built from DeleteMembersModel. Both
 * requests follow the same path. The network call is subscribed on the RxJava io scheduler, the
 * result is delivered on the Android main thread, and an HttpSubscriber bound to this presenter
 * unwraps the HttpDataEntity reply before the matching view callback runs. Failures go to the base
 * subscriber's handling, and no view call is added here.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.DeleteMembersContract;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.DeleteMembersModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeleteMembersPresenter extends HttpPresenter<DeleteMembersContract.IDeleteMembersView> implements DeleteMembersContract.IDeleteMembersPresenter {

    public DeleteMembersPresenter(DeleteMembersContract.IDeleteMembersView view) {
        super(view);
    }


    /**
     * memberId is one String passed to the model unchanged, so any joining of several ids is up to
     * the caller. The String payload of the reply is not used; success only signals the view.
     */
    @Override
    public void deleteMembers(long groupId, String memberId) {
        getRetrofit().create(DeleteMembersModel.class)
                .deleteMembers(groupId, memberId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onDeleteMembersSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void getGroupMembers(long groupId) {
        // A new service proxy is created from the Retrofit instance on every call, and nothing is
        // cached between requests.
        getRetrofit().create(DeleteMembersModel.class)
                .getGroupMember(groupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupDetailsEntity.MembersBean>, HttpDataEntity<List<GroupDetailsEntity.MembersBean>>>(this) {
                    @Override
                    public void onSuccess(List<GroupDetailsEntity.MembersBean> members) {
                        // super.onSuccess runs first, so the base subscriber finishes its handling
                        // before the view receives the member list.
                        super.onSuccess(members);
                        getView().onGetGroupMembersSuccess(members);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
