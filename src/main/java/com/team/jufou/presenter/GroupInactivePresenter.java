/*
 * Fetches a group member list through getActiveUserList and deletes members, each with one
 * Retrofit call to GroupInactiveModel. The call is scheduled on IO and observed on the Android
 * main thread. Members to delete travel as one String, so the caller must build whatever joined
 * form the server expects. The String the server returns is discarded, and the view only learns
 * that the call succeeded. On failure neither view callback fires, so the view keeps whatever it
 * shows.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.GroupInactiveContract;
import com.team.jufou.entity.GroupMemberEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.GroupInactiveModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupInactivePresenter extends HttpPresenter<GroupInactiveContract.IGroupInactiveView>
        implements GroupInactiveContract.IGroupInactivePresenter {
    public GroupInactivePresenter(GroupInactiveContract.IGroupInactiveView view) {
        super(view);
    }

    @Override
    public void getActiveUserList(long user_id) {
        getRetrofit().create(GroupInactiveModel.class).getActiveUserList(user_id)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupMemberEntity>, HttpDataEntity<List<GroupMemberEntity>>>(this) {
                    @Override
                    public void onSuccess(List<GroupMemberEntity> listHttpDataEntity) {
                        super.onSuccess(listHttpDataEntity);
                        // The list is passed on as parsed, so an empty reply reaches the view as
                        // an empty list.
                        getView().onGetActiveUserListSuccess(listHttpDataEntity);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void deleteMembers(long user_id, String members) {
        // members goes to the model unchanged; no splitting, trimming or empty check happens here.
        getRetrofit().create(GroupInactiveModel.class).deleteMembers(user_id, members)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // The view is not sent the updated list; it must drop the rows or reload
                        // them itself.
                        getView().onDeleteMembersSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
