/*
 * Supports handing a group over to a new owner: it loads the group's members for selection and
 * sends the transfer request. getGroupMembers drops members whose userType is "myCreate" before
 * the view sees the list. transferGroup then names the chosen member by user name. Both calls run
 * on the IO scheduler and report on the main thread.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.SettingOwnerContract;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.SettingOwnerModel;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingOwnerPresenter extends HttpPresenter<SettingOwnerContract.ISettingOwnerView> implements SettingOwnerContract.ISettingOwnerPresenter {
    public SettingOwnerPresenter(SettingOwnerContract.ISettingOwnerView iSetting) {
        super(iSetting);
    }

    @Override
    public void transferGroup(long groupId, String newUserName) {
        getRetrofit()
                .create(SettingOwnerModel.class)
                .transferGroup(groupId, newUserName)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // The server's String reply is dropped; the view learns only that the
                        // transfer succeeded.
                        getView().onTransferGroupSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void getGroupMembers(long groupId) {
        getRetrofit()
                .create(SettingOwnerModel.class)
                .getGroupMember(groupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupDetailsEntity.MembersBean>, HttpDataEntity<List<GroupDetailsEntity.MembersBean>>>(this) {
                    @Override
                    public void onSuccess(List<GroupDetailsEntity.MembersBean> members) {
                        super.onSuccess(members);
                        // Filtering builds a new list instead of removing items from members in
                        // place, so the loop index stays valid throughout.
                        List<GroupDetailsEntity.MembersBean> newMembers = new ArrayList<>();
                        for (int i = 0; i < members.size(); i++) {
                            // The literal is on the right, so every member's userType must be
                            // non-null or this call throws. Example: members [A "myCreate", B
                            // other, C other] give [B, C].
                            if (!members.get(i).userType.equals("myCreate")) {
                                newMembers.add(members.get(i));
                            }
                        }
                        // The view gets an empty list if every member is "myCreate" or the server
                        // returns none.
                        getView().onGetGroupMembersSuccess(newMembers);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
