/*
 * Chat refresh signal carrying an isShowBottom flag that stays false unless the second constructor
 * sets it.
 */
package com.team.jufou.event;

public class ChatRefreshEvent {
    public boolean isShowBottom = false;

    public ChatRefreshEvent() {
    }

    public ChatRefreshEvent(boolean isShowBottom) {
        this.isShowBottom = isShowBottom;
    }


}
