/*
 * Passes each received message to the business-layer OnEventListener; for null messages, or before
 * setOnEventListener gives a listener, receivedMsg does nothing.
 */
package com.belletor.im;

import com.belletor.im.bean.IMMessageEntity;
import com.belletor.im.listener.OnEventListener;

/**
 * 功能：消息转发，把收到的消息交给业务层的 OnEventListener
 */
public class MsgDispatcher {

    private OnEventListener mOnEventListener;

    public void setOnEventListener(OnEventListener listener) {
        this.mOnEventListener = listener;
    }

    /**
     * 接收消息，并通过 OnEventListener 转发消息到业务层
     */
    public void receivedMsg(IMMessageEntity msg) {
        if (mOnEventListener == null || msg == null) {
            return;
        }
        mOnEventListener.dispatchMsg(msg);
    }
}
