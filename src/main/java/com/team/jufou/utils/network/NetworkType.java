/*
 * Connection kinds sent to observers; toString gives a Chinese display label instead of the
 * constant name.
 */
package com.team.jufou.utils.network;

/**
 * 功能：网络类型
 */
public enum NetworkType {
    NETWORK_WIFI("WiFi"),
    NETWORK_MOBILE("移动网络"),
    NETWORK_UNKNOWN("未知网络"),
    NETWORK_NO("无网络");

    private final String desc;

    NetworkType(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        return desc;
    }
}
