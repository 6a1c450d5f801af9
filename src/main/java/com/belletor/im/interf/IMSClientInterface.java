/*
 * Defines the client the business layer drives. init receives a list of server addresses, an event
 * listener and a connection-status callback. After that, callers send entities, query or reset the
 * connection, and close it.
 */
package com.belletor.im.interf;

import com.belletor.im.MsgDispatcher;
import com.belletor.im.MsgTimeoutTimerManager;
import com.belletor.im.bean.IMMessageEntity;
import com.belletor.im.listener.IMSConnectStatusCallback;
import com.belletor.im.listener.OnEventListener;

import java.util.Vector;

/**
 * 功能：业务提供的消息系统接口
 */
public interface IMSClientInterface {

    void init(Vector<String> msgAddressList , OnEventListener onEventListener, IMSConnectStatusCallback connectStatusCallback);
    MsgDispatcher getMsgDispatcher();
    /**
     * 发送消息
     */
    void sendMsg(IMMessageEntity msg);

    void sendMsg(IMMessageEntity msg, boolean autoRelease);
    boolean isClosed();
    void resetConnect();
    void resetConnect(boolean isForce);
    void close();

    /**
     * These getters have the same names and return types as OnEventListener's methods, and that
     * listener is what init receives.
     */
    int getReconnectInterval();

    int getResendCount();

    int getResendInterval();

    int getBackgroundHeartbeatInterval();

    int getForegroundHeartbeatInterval();

    int getConnectTimeout();

    IMMessageEntity getHandshakeMsg();

    IMMessageEntity getHeartbeatMsg();

    MsgTimeoutTimerManager getMsgTimeoutTimerManager();

    void setAppStatus(int status);

}
