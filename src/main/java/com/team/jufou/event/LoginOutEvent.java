/*
 * Logout event carrying one message string for its receiver.
 */
package com.team.jufou.event;

public class LoginOutEvent {
    public String message;

    public LoginOutEvent(String message) {
        this.message = message;
    }
}
