/*
 * Carries a device id, a token and a version, all held as strings.
 */
package com.team.jufou.entity;

public class DeviceInfo {
    /**
     * deviceId : 2
     * version : 1
     */

    public String deviceId;
    public String token;
    public String version;

}
