/*
 * Collects the requests of a chat screen: saving a collection item, group and single-chat details,
 * leaving, dissolving or closing a group's notice, red packet details and opening, and friend
 * requests.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.RedDetailsEntity;

public interface ChatContract {

    interface IChatPresenter {

        void saveCollection(String linkId, int type, String content, int figureType, String figureUrl);

        void getGroupDetails(long gid);

        void userOutGroup(long gid);

        /**
         * dismissGroup has no callback of its own; onUserOutGroupSuccess is the only leave-related
         * callback.
         */
        void dismissGroup(long gid);

        void closeGroupNotice(long gid);

        void getSingleDetails(long uid);

        /**
         * Both the request and its callback carry isGroup, and openRedPacket takes a
         * RedDetailsEntity, the same type the details callback delivers.
         */
        void doGetRedDetails(String redId, boolean isGroup);

        void openRedPacket(RedDetailsEntity entity);

        void doSendFriendApply(String uid, String reason, String confirm);
    }

    interface IChatView {
        void onSaveCollectionSuccess();

        void onGetGroupDetailsSuccess(GroupDetailsEntity entity);

        /**
         * Group details is the only request here with a failure callback, which carries an error
         * code and message.
         */
        void onGetGroupDetailsFailure(int code,String msg);

        void onUserOutGroupSuccess();

        void onCloseGroupNoticeSuccess();

        void onGetRedDetailsSuccess(RedDetailsEntity entity, boolean isGroup);

        void onGetSingleDetailsSuccess(ContactsEntity entity);

        void onOpenRedPacketSuccess(RedDetailsEntity entity);

        void onSendFriendSuccess();
    }
}
