/*
 * Loads the friend list; the view receives the entries together with an index string.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.ContactsEntity;

import java.util.List;

public interface ContactsContract {

    interface IContactsPresenter {

        void getFriendList();
    }

    interface IContactsView {

        void onGetFriendListSuccess(List<ContactsEntity> entities, String index);
    }


}
