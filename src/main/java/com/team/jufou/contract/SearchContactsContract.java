/*
 * Declares three presenter requests, each with one view callback. getFriendList yields
 * ContactsEntity lists, getGroupList yields GroupEntity lists, and doSearchFriend looks up one
 * account as an AddFriendEntity.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.AddFriendEntity;
import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.GroupEntity;

import java.util.List;

/**
 * 搜索联系人
 */
public interface SearchContactsContract {

    interface ISearchContactsView {
        void onGetFriendListSuccess(List<ContactsEntity> data);
        void onGetGroupListSuccess(List<GroupEntity> data);
        void onSearchFriendSuccess(AddFriendEntity data);
    }

    interface ISearchContactsPresenter {
        void getFriendList();
        void getGroupList();
        void doSearchFriend(String account);
    }

}
