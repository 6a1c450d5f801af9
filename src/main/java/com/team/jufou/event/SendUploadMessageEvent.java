/*
 * Pairs a MessageInfo with an integer messageType for the code that sends uploaded messages.
 */
package com.team.jufou.event;

import com.team.jufou.entity.MessageInfo;

public class SendUploadMessageEvent {
    public MessageInfo messageInfo;
    public int messageType;

    public SendUploadMessageEvent(MessageInfo messageInfo, int messageType) {
        this.messageInfo = messageInfo;
        this.messageType = messageType;
    }
}
