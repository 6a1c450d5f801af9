/*
 * Carries the IMMessageEntity whose send status is being reported.
 */
package com.team.jufou.event;

import com.belletor.im.bean.IMMessageEntity;

public class MsgSendStatusEvent {
    public IMMessageEntity message;

    public MsgSendStatusEvent(IMMessageEntity message) {
        this.message = message;
    }
}
