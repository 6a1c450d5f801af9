/*
 * A group join request with no typed inviter list: inviteUsers is a bare Object. Like auditTime,
 * auditUserId, userId and userType, its JSON type is left open, so values need a type check before
 * use.
 */
package com.team.jufou.entity;

public class ExamineCodeAddEntity {

    /**
     * auditStatus : 1
     * auditTime :
     * auditUserId :
     * auditUserName :
     * groupId : 15
     * inviteCount : 0
     * inviteUsers :
     * sex : 男
     * userId :
     * userType :
     */

    public String account;
    public String auditStatus;
    public Object auditTime;
    public Object auditUserId;
    public Object auditUserName;
    public int groupId;
    public String headImg;
    public int inviteCount;
    public Object inviteUsers;
    public String nickName;
    public String sex;
    public Object userId;
    public Object userType;
}
