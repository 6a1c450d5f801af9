package com.belletor.im.listener;

import com.belletor.im.bean.IMMessageEntity;

/**
 * 功能：业务提供的消息系统接口
 */
public interface OnEventListener {

    /**
     * 将消息分发至订阅了消息的业务组件
     */
    void dispatchMsg(IMMessageEntity msg);

    /**
     * 获取重连间隔
     */
    int getReconnectInterval();

    /**
     * 获取重发次数
     */
    int getResendCount();

    /**
     * 获取重发间隔
     */
    int getResendInterval();

    /**
     * 获取后台心跳间隔
     */
    int getBackgroundHeartbeatInterval();

    /**
     * 获取前台心跳间隔
     */
    int getForegroundHeartbeatInterval();

    /**
     * 获取系统连接超时
     */
    int getConnectTimeout();

    /**
     * 返回系统所需的握手消息
     */
    IMMessageEntity getHandshakeMsg();

    /**
     * 返回系统所需的心跳消息
     */
    IMMessageEntity getHeartbeatMsg();

    /**
     * 返回网络是否可用
     */
    boolean isNetworkAvailable();

    /**
     * 当系统重连成功时回调该方法
     */
    void getOfflineMessage();

}
