/*
 * Holds a group's on/off settings as booleans, plus id and the integer cleanTime.
 */
package com.team.jufou.entity;

public class GroupSwitchEntity {

    public int id;
    public boolean isVerify;
    public boolean isProtect;
    public boolean isForbidden;
    public boolean isScreenshot;
    public boolean isNotGainRed;
    public boolean isRedPrice;
    public int cleanTime;
    public boolean sort;
}
