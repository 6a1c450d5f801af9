package com.team.jufou.utils.network;

/**
 * 功能：网络状态变化观察者
 */
public interface NetStateChangeObserver {

    /**
     * 网络断开
     */
    void onNetDisconnected();

    /**
     * 网络连接
     */
    void onNetConnected(NetworkType networkType);
}
