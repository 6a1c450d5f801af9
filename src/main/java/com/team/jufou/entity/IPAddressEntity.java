/*
 * Pairs an IP string with a long time value, which defaults to 0.
 */
package com.team.jufou.entity;

public class IPAddressEntity {

    public String ip;
    public long time;
}
