/*
 * Loads the friend list for the view as a list of ContactsEntity.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.ContactsEntity;

import java.util.List;

public interface ChoiceCardContract {

    interface IChoiceCardPresenter {
        void getFriendList();
    }

    interface IChoiceCardView {
        void onGetFriendListSuccess(List<ContactsEntity> entities);
    }


}
