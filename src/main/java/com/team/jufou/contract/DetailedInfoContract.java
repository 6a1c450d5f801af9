/*
 * Declares a view and presenter pair for a friend's detail screen. Presenter requests take user or
 * external ids and text inputs, and the view receives either a ContactsEntity or plain success
 * signals.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.ContactsEntity;

public interface DetailedInfoContract {
    interface IDetailedInfoView {
        void onGetFriendDetailSuccess(ContactsEntity friendInfo);

        void onSendFriendSuccess();

        void onDeleteFriendSuccess();

        /**
         * Receives a boolean, the same type doMoveBlack takes as switchOn.
         */
        void onMoveBlackSuccess(boolean isBlack);
    }

    interface IDetailedInfoPresenter {
        void getFriendDetail(String userId,String from);

        void doSendFriendApply(String externalId,String from,String remark);

        void doDeleteFriend(String userId);

        void doMoveBlack(String userId,boolean switchOn);
    }
}
