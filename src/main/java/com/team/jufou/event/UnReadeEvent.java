/*
 * Carries an unread count num; isSetting stays false unless the two-argument constructor is used.
 */
package com.team.jufou.event;

public class UnReadeEvent {
    public UnReadeEvent(int num) {
        this.num = num;
    }

    public int num;
    public boolean isSetting = false;

    public UnReadeEvent(boolean isSetting, int num) {
        this.num = num;
        this.isSetting = isSetting;
    }
}
