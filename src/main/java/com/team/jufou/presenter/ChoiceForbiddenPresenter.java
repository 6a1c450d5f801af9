/*
 * Supports picking group members to forbid: it loads a group's members, keeps only one kind of
 * member for the view and sends the forbid request for a chosen user. Both calls run on the IO
 * scheduler with callbacks on the Android main thread. The member filtering happens inside the
 * success callback, so it also runs on the main thread.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.ChoiceForbiddenContract;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.ChoiceForbiddenModel;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChoiceForbiddenPresenter extends HttpPresenter<ChoiceForbiddenContract.IChoiceForbiddenView> implements ChoiceForbiddenContract.IChoiceForbiddenPresenter {

    public ChoiceForbiddenPresenter(ChoiceForbiddenContract.IChoiceForbiddenView view) {
        super(view);
    }

    @Override
    public void addForbidden(long groupId, String userId, int type) {
        // groupId, userId and type are sent unchanged, and the success callback passes no data to
        // the view.
        getRetrofit().create(ChoiceForbiddenModel.class).addForbidden(groupId,userId,type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        getView().onForbiddenSuccess();
                    }

                    @Override
                    public boolean onFailure(String errorType, int errorCode) {
                        return super.onFailure(errorType, errorCode);
                    }
                });
    }

    @Override
    public void getGroupMembers(long id) {
        getRetrofit().create(ChoiceForbiddenModel.class).getGroupMember(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupDetailsEntity.MembersBean>, HttpDataEntity<List<GroupDetailsEntity.MembersBean>>>(this) {
                    @Override
                    public void onSuccess(List<GroupDetailsEntity.MembersBean> entity) {
                        super.onSuccess(entity);
                        // A new list is built instead of removing items from entity, so the
                        // response list stays as it was received.
                        List<GroupDetailsEntity.MembersBean> memberList = new ArrayList<>();
                        for (int i=0;i<entity.size();i++){
                            // Only members whose userType is exactly "myJoin" are kept, in their
                            // original order; for example, types myJoin, X, myJoin give a
                            // two-member list. An empty response gives an empty list, which is
                            // still delivered to the view. Every member must have a non-null
                            // userType, because equals is called on it.
                            if (entity.get(i).userType.equals("myJoin")){
                                memberList.add(entity.get(i));
                            }
                        }
                        getView().onGetGroupMembersSuccess(memberList);
                    }

                    @Override
                    public boolean onFailure(String errorType, int errorCode) {
                        return super.onFailure(errorType, errorCode);
                    }
                });
    }
}
