/*
 * Builds the friend list used to invite people into a group, and sends the invitation.
 * getFriendList and getGroupMember run as a chain: the friend list is fetched first, and only when
 * that succeeds is the group's member list fetched. Each friend is then flagged as selectable or
 * not, and the whole list goes to the view. A failure at either step reaches only the base
 * HttpSubscriber handler, so the view is not called. invitedMembers is a separate request.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.InvitedMembersContract;
import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.GroupMembersModel;
import com.team.jufou.model.InvitedMembersModel;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvitedMembersPresenter extends HttpPresenter<InvitedMembersContract.IInvitedMembersView> implements InvitedMembersContract.IInvitedMembersPresenter {
    public InvitedMembersPresenter(InvitedMembersContract.IInvitedMembersView iInvitedMembersView) {
        super(iInvitedMembersView);
    }

    @Override
    public void getFriendList(long groupId) {
        // groupId is not part of the friend-list request; the subscriber captures it for the
        // follow-up member request.
        getRetrofit().create(InvitedMembersModel.class)
                .getFriendList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<ContactsEntity>, HttpDataEntity<List<ContactsEntity>>>(this) {
                    @Override
                    public void onSuccess(final List<ContactsEntity> contactslist) {
                        super.onSuccess(contactslist);
                        // Starts the second request and carries the friend list along, so
                        // onGetFriendListSuccess fires only after two successful round trips.
                        getGroupMember(groupId,contactslist);
                    }

                    @Override
                    public boolean onFailure(String msg, int ret) {
                        return super.onFailure(msg, ret);

                    }
                });
    }

    /**
     * contactslist is changed in place, and that same list object is what the view receives.
     */
    public void getGroupMember(long groupId, final List<ContactsEntity> contactslist) {
        getRetrofit().create(GroupMembersModel.class)
                .getGroupMember(groupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupDetailsEntity.MembersBean>, HttpDataEntity<List<GroupDetailsEntity.MembersBean>>>(this) {
                    @Override
                    public void onSuccess(final List<GroupDetailsEntity.MembersBean> memberslist) {
                        super.onSuccess(memberslist);
                        //组内用户id
                        List<String> ids = new ArrayList<>();
                        for (int i = 0; i < memberslist.size(); i++) {
                            ids.add(memberslist.get(i).userId);
                        }
                        //比较好友列表中 组内已有成员的 checkbox处于不可点击状态,无法取消无法选中
                        for (int i = 0; i < contactslist.size(); i++) {
                            // Concatenating with "" turns friendUserId into a String so it can
                            // match the String member ids. Example: members "7" and "9" with
                            // friends 7 and 8 leave friend 7 not selectable and friend 8
                            // selectable. An empty member list makes every friend selectable.
                            // contains is a linear scan, so the cost grows with friends times
                            // members.
                            if (ids.contains("" + contactslist.get(i).friendUserId)) {
                                contactslist.get(i).canCheck = false;
                            } else {
                                //不属于组内成员的 checkbox处于可点击状态,没选中和取消选中都可以
                                contactslist.get(i).canCheck = true;
                            }
                        }
                        getView().onGetFriendListSuccess(contactslist);
                    }

                    @Override
                    public boolean onFailure(String msg, int ret) {
                        return super.onFailure(msg, ret);

                    }
                });
    }


    @Override
    public void invitedMembers(long loginUserId, List<String> inviteeUserId) {
        // Sends the inviting user's id and the chosen ids; the response body is ignored, and
        // success calls onInvitedMembersSuccess with no arguments.
        getRetrofit().create(InvitedMembersModel.class)
                .inviteMemberUser(loginUserId, inviteeUserId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String string) {
                        super.onSuccess(string);
                        getView().onInvitedMembersSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int ret) {
                        return super.onFailure(msg, ret);
                    }
                });
    }
}
