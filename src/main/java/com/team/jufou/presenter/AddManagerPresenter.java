/*
 * Adds a group manager and builds the list of group members who are not yet managers.
 * getGroupMembers fetches all members through AddManagerModel and, on success, chains into
 * getManagerList. getManagerList fetches the current managers through GroupSetManagerModel,
 * filters them out by userId and hands the remainder to the view. The two requests therefore run
 * one after the other, and if the first fails the second is never sent. addManager is independent
 * and wraps its request in the view's loading indicator.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.AddManagerContract;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.AddManagerModel;
import com.team.jufou.model.GroupSetManagerModel;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddManagerPresenter extends HttpPresenter<AddManagerContract.IAddManagerView> implements AddManagerContract.IAddManagerPresenter {
    public AddManagerPresenter(AddManagerContract.IAddManagerView view) {
        super(view);
    }

    @Override
    public void addManager(long groupId, String userId) {
        // Loading is shown before subscribing and cleared in both the success and the failure
        // callback.
        getBaseView().showLoading();
        getRetrofit().create(AddManagerModel.class).addManager(groupId,userId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getBaseView().dismissLoading();
                        // The indicator is cleared before the view is told the manager was added.
                        getView().onAddManagerSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // A failure also clears the indicator before the base handling runs.
                        getBaseView().dismissLoading();
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void getGroupMembers(long groupId) {
        getRetrofit().create(AddManagerModel.class).getGroupMember(groupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupDetailsEntity.MembersBean>, HttpDataEntity<List<GroupDetailsEntity.MembersBean>>>(this) {
                    @Override
                    public void onSuccess(List<GroupDetailsEntity.MembersBean> members) {
                        super.onSuccess(members);
                        // The member list reaches the second request only through this argument,
                        // since nothing is stored on the presenter; groupId must name the same
                        // group for the filter to mean anything.
                        getManagerList(groupId,members);

                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * Needs a non-null membersBeans and a non-null manager list in the response, since both sizes
     * are read directly.
     */
    public void getManagerList(long groupId, List<GroupDetailsEntity.MembersBean> membersBeans) {
        getRetrofit().create(GroupSetManagerModel.class).getManagerList(groupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupDetailsEntity.MembersBean>, HttpDataEntity<List<GroupDetailsEntity.MembersBean>>>(this) {
                    @Override
                    public void onSuccess(List<GroupDetailsEntity.MembersBean> members) {
                        super.onSuccess(members);
                        // The managers' userIds are collected first so that each member can be
                        // tested against them.
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i <members.size() ; i++) {
                            list.add(members.get(i).userId);
                        }
                        List<GroupDetailsEntity.MembersBean> managers = new ArrayList<>();
                        for (int i = 0; i < membersBeans.size() ; i++) {
                            // A member is kept only when its userId is absent from the manager
                            // ids, and member order is preserved. For example, members A, B and C
                            // with manager B yield A and C. Matching is by String equality through
                            // List.contains.
                            if (!list.contains(membersBeans.get(i).userId)) {
                                managers.add(membersBeans.get(i));
                            }
                        }
                        // The list passed to the view holds the remaining members, the ones not
                        // found among the managers.
                        getView().onGetGroupMembersSuccess(managers);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
