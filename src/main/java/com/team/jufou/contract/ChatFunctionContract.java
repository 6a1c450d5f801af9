/*
 * Fetches chat feature switches and delivers them to the view as a ChatSwitchEntity.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.ChatSwitchEntity;

public interface ChatFunctionContract {

    interface IChatFunctionPresenter {

        void getSwitch();
    }

    interface IChatFunctionView {
        void onGetSwitchSuccess(ChatSwitchEntity entity);
    }
}
