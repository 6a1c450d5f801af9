/*
 * Carries a WeChat login code string.
 */
package com.team.jufou.event;

public class WeChatLoginEvent {
    public WeChatLoginEvent(String code) {
        this.code = code;
    }

    public String code;
}
