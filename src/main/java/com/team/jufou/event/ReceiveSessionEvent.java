/*
 * Carries a received SessionInfo together with an isNew flag that the sender sets to mark a new
 * session.
 */
package com.team.jufou.event;

import com.team.jufou.entity.SessionInfo;

public class ReceiveSessionEvent {
    public SessionInfo sessionInfo;

    public boolean isNew;


    public ReceiveSessionEvent(SessionInfo sessionInfo, boolean isNew) {
        this.sessionInfo = sessionInfo;
        this.isNew = isNew;
    }
}
