/*
 * Summary of one group: identity, code, head image, times, member and admin counts, and userType.
 */
package com.team.jufou.entity;

public class GroupEntity {

    public int id;
    public String name;
    public String joinType;
    public String groupCode;
    public String lastTime;
    public String headImg;
    public String createTime;
    public int memberNum;
    public int adminNum;
    public String userType;
    public int groupUserId;

}
