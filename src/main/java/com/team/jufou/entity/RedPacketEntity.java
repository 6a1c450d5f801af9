/*
 * One red packet record; amounts are strings, and validTime, robbedTime, gainNum and gainPrice are
 * typed Object, so readers must cast them.
 */
package com.team.jufou.entity;

public class RedPacketEntity {

    public int id;
    public int userId;
    public String orderNo;
    public String orderName;
    public int targetId;
    public String targetType;
    public String redType;
    public String redTotalPrice;
    public String redPrice;
    public int redNum;
    public String createTime;
    public Object validTime;
    public Object robbedTime;
    public Object gainNum;
    public Object gainPrice;
}
