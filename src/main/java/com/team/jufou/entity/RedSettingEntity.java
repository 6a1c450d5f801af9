/*
 * Red packet limits; minRedPrice is a double while maxRedPrice is an int.
 */
package com.team.jufou.entity;

public class RedSettingEntity {

    public int groupSingleDayLimit;
    public double minRedPrice;
    public int maxRedNum;
    public int maxRedPrice;
    public Object groupSendRed;
}
