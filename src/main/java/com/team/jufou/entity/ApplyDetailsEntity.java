/*
 * Plain data for one group join application: the group's header, name and long id, the applicant
 * name, an apply id and a count.
 */
package com.team.jufou.entity;

public class ApplyDetailsEntity {
    public String groupHeader;
    public String userName;
    public int applyId;
    public int num;
    public long groupId;
    public String groupName;
}
