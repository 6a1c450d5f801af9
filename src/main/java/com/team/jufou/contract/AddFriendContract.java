/*
 * Links a friend search by keyword to the view callback that receives the matching
 * AddFriendEntity.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.AddFriendEntity;

public interface AddFriendContract {

    interface IAddFriendPresenter {

        void doSearchFriend(String keywords);
    }

    interface IAddFriendView {

        void onSearchFriendSuccess(AddFriendEntity addFriendEntity);
    }


}
