/*
 * Loads a group's members for a member search or choice screen. getGroupMembers calls
 * SettingOwnerModel.getGroupMember on the io scheduler and hands the list, unfiltered, to the view
 * on the main thread. Errors go only to the shared HttpSubscriber failure path.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.ChoiceMemberSearchContract;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.SettingOwnerModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChoiceMemberSearchPresenter extends HttpPresenter<ChoiceMemberSearchContract.IChoiceMemberSearchView> implements ChoiceMemberSearchContract.IChoiceMemberSearchPresenter{
    public ChoiceMemberSearchPresenter(ChoiceMemberSearchContract.IChoiceMemberSearchView view) {
        super(view);
    }

    @Override
    public void getGroupMembers(long groupId) {
        getRetrofit().create(SettingOwnerModel.class).getGroupMember(groupId).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupDetailsEntity.MembersBean>, HttpDataEntity<List<GroupDetailsEntity.MembersBean>>>(this) {
                    @Override
                    public void onSuccess(List<GroupDetailsEntity.MembersBean> entity) {
                        super.onSuccess(entity);
                        // The list is forwarded exactly as the server returned it, with no
                        // filtering of the signed-in user and no reordering.
                        getView().onGetGroupMembersSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String errorInfo, int showType) {
                        return super.onFailure(errorInfo, showType);
                    }
                });
    }
}
