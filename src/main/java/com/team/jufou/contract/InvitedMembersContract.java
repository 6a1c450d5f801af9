/*
 * Both requests take a long group id. The invitees are passed as a String list, and the friend
 * list comes back as ContactsEntity items.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.ContactsEntity;

import java.util.List;

public interface InvitedMembersContract {
    interface IInvitedMembersView {
        void onInvitedMembersSuccess();

        void onGetFriendListSuccess(List<ContactsEntity> contacts);
    }

    interface IInvitedMembersPresenter {
        void invitedMembers(long id,List<String> userIds);

        void getFriendList(long groupId);
    }
}
