package com.belletor.im.listener;

/**
 * 功能：IMS连接状态回调
 */
public interface IMSConnectStatusCallback {

    /**
     * 正在连接
     */
    void onConnecting();

    /**
     * 连接成功（握手已被服务端接受）
     */
    void onConnected();

    /**
     * 连接失败
     */
    void onConnectFailed();
}
