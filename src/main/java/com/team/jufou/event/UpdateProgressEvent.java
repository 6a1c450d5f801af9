/*
 * Carries an update progress value as an integer.
 */
package com.team.jufou.event;

public class UpdateProgressEvent {
    public int progress;

    public UpdateProgressEvent(int progress) {
        this.progress = progress;
    }
}
