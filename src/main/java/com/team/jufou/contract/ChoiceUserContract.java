/*
 * Loads the friend list and creates a group from a list of user id strings, returning the new
 * GroupEntity to the view.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.GroupEntity;

import java.util.List;

public interface ChoiceUserContract {

    interface IChoiceUserPresenter {
        void getFriendList();

        void createGroup(List<String> uids);
    }

    interface IChoiceUserView {
        void onGetFriendListSuccess(List<ContactsEntity> entities);

        void onCreateGroupSuccess(GroupEntity entity);
    }


}
