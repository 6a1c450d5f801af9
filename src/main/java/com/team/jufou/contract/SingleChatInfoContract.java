/*
 * One-to-one chat settings. getSingleDetails loads the friend as a ContactsEntity,
 * setSingleCleanTime stores a clean time for a recipient, and setSetSingleSwitch sets a named
 * switch on or off; each has its own view callback.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.ContactsEntity;

/**
 * 单聊详情信息
 */
public interface SingleChatInfoContract {

    interface ISingleChatInfoView {
        void onGetSingleDetailsSuccess(ContactsEntity contacts);
        void onSetSingleCleanTimeSuccess(int time);
        /**
         * Reports both the switch key and its boolean value, so one callback serves every switch.
         */
        void onSetSingleSwitchSuccess(String Key, boolean sv);
    }

    interface ISingleChatInfoPresenter {
        void getSingleDetails(long friendUserId);
        void setSingleCleanTime(long recipientId, int time);
        void setSetSingleSwitch(long recipientId, String checkType,boolean isCheck);
    }

}
