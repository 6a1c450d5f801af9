/*
 * One group notice record; isDelete is typed Object, so readers must cast it.
 */
package com.team.jufou.entity;

public class GroupNoticeEntity {

    public int userId;
    public int groupId;
    public int opUserId;
    public String notice;
    public Object isDelete;
    public int id;
    public String createTime;

}
