/*
 * Pairs four presenter loads with four view callbacks. The loads are the friend list, the group
 * list, one group's details by long id, and a friend search by account string. Each callback
 * receives the loaded list or entity.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.AddFriendEntity;
import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.GroupEntity;

import java.util.List;

public interface ForwardContract {
    interface IForwardView {
        void onGetFriendListSuccess(List<ContactsEntity> contacts);

        void onGetGroupListSuccess(List<GroupEntity> groups);

        void onGetGroupDetailsSuccess(GroupDetailsEntity groupDetails);

        void onSearchFriendSuccess(AddFriendEntity friendInfo);
    }

    interface IForwardPresenter {
        void getFriendList();

        void getGroupList();

        void getGroupDetails(long id);

        void doSearchFriend(String account);
    }
}
