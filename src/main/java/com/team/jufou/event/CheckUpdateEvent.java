/*
 * Carries the result of an update check: the UpdateEntity and an integer status code.
 */
package com.team.jufou.event;

import com.team.jufou.entity.UpdateEntity;

public class CheckUpdateEvent {
    public UpdateEntity updateEntity;
    public int status;

    public CheckUpdateEvent(UpdateEntity updateEntity, int status) {
        this.updateEntity = updateEntity;
        this.status = status;
    }
}
