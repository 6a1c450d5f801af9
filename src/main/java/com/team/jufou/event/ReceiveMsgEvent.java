/*
 * Carries one received MessageInfo to whoever handles incoming messages.
 */
package com.team.jufou.event;

import com.team.jufou.entity.MessageInfo;

public class ReceiveMsgEvent {
    public MessageInfo messageInfo;

    public ReceiveMsgEvent(MessageInfo messageInfo) {
        this.messageInfo = messageInfo;
    }
}
