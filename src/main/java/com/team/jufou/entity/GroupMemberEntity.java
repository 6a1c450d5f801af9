/*
 * One member of a group; isCheck starts false and is the only field given an initial value.
 */
package com.team.jufou.entity;

public class GroupMemberEntity {

    public String nickName;
    public String headImg;
    public String sex;
    public String userType;
    public int groupId;
    public String createTime;
    public long userId;

    public boolean isCheck = false;
}
