/*
 * Fetches a group's members for a remind-choice screen and reshapes the result before the view
 * sees it. The list is filtered to drop the signed-in user, whose id is read from LocalConfig. A
 * flag is also derived from that user's own entry, and both values go to the view in one callback
 * on the main thread.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.ChoiceRemindContract;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.ChoiceRemindModel;
import com.team.jufou.utils.config.LocalConfig;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChoiceRemindPresenter extends HttpPresenter<ChoiceRemindContract.IChoiceRemindView> implements ChoiceRemindContract.IChoiceRemindPresenter{

    public ChoiceRemindPresenter(ChoiceRemindContract.IChoiceRemindView view) {
        super(view);
    }

    @Override
    public void getGroupMembers(long groupId) {
        getRetrofit().create(ChoiceRemindModel.class).getGroupMember(groupId).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupDetailsEntity.MembersBean>, HttpDataEntity<List<GroupDetailsEntity.MembersBean>>>(this) {
                    @Override
                    public void onSuccess(List<GroupDetailsEntity.MembersBean> entity) {
                        super.onSuccess(entity);
                        List<GroupDetailsEntity.MembersBean> data = new ArrayList<>();
                        // Becomes true only when the signed-in user's entry has a userType other
                        // than "myJoin". It stays false if the user does not appear in the list at
                        // all.
                        boolean userType = false;
                        // A single pass does both jobs: entries whose userId differs from the
                        // local user id are copied in their original order, and the local user's
                        // entry decides the flag. Example: members A, B, C where B is the local
                        // user with a userType other than "myJoin" give data [A, C] and userType
                        // true.
                        for (int i = 0; i < entity.size(); i++) {
                            if (!entity.get(i).userId.equals(LocalConfig.getInstance().getUserInfo().id)){
                                data.add(entity.get(i));
                            }
                            if(entity.get(i).userId.equals(LocalConfig.getInstance().getUserInfo().id) && !entity.get(i).userType.equals("myJoin")){
                                userType = true;
                            }
                        }
                        getView().onGetGroupMembersSuccess(data,userType);
                    }

                    @Override
                    public boolean onFailure(String errorInfo, int showType) {
                        return super.onFailure(errorInfo, showType);
                    }
                });
    }
}
