/*
 * Loads the members of one group with a single Retrofit call to GroupMembersModel. The call runs
 * on the IO scheduler, and its result goes to onGetGroupMembersSuccess on the Android main thread.
 * Members come back as GroupDetailsEntity.MembersBean, the same type that the group details entity
 * uses for its members.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.GroupMembersContract;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.GroupMembersModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupMembersPresenter extends HttpPresenter<GroupMembersContract.IGroupMembersView>
        implements GroupMembersContract.IGroupMembersPresenter {
    public GroupMembersPresenter(GroupMembersContract.IGroupMembersView view) {
        super(view);
    }

    @Override
    public void getGroupMembers(long id) {
        // The presenter method is getGroupMembers but the model method is getGroupMember; the id
        // goes through unchanged.
        getRetrofit().create(GroupMembersModel.class)
                .getGroupMember(id)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupDetailsEntity.MembersBean>,
                        HttpDataEntity<List<GroupDetailsEntity.MembersBean>>>(this) {
                    @Override
                    public void onSuccess(List<GroupDetailsEntity.MembersBean> list) {
                        super.onSuccess(list);
                        getView().onGetGroupMembersSuccess(list);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        // On failure only the base handling runs and the view receives no list.
                        return super.onFailure(message, code);
                    }
                });
    }
}
