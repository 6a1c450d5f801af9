/*
 * One group invitation record holding one user's profile, a second profile under invite-prefixed
 * fields, the group's name, head and member count, and status strings kept as text.
 */
package com.team.jufou.entity;

public class InvitationGroupEntity {

    public String nickName;
    public int applyId;
    public String headImg;
    public String sex;
    public String account;
    public int userId;
    public int groupId;
    public int id;
    public int inviteId;
    public String status;
    public String auditStatus;
    public String inviteNickName;
    public String inviteHeadImg;
    public String inviteAccount;
    public String inviteSex;
    public String groupName;
    public String groupHead;
    public int memberCount;
    public boolean isJoin;

}
