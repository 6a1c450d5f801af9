/*
 * Details of one group helper, all as strings except groupId, which is a long and so defaults to 0
 * rather than null.
 */
package com.team.jufou.entity;

public class GroupHelperDetailsEntity {

    public String id;
    public String img;
    public String name;
    public String introduction;
    public String createTime;
    public String url;
    public String aideName;
    public String aideId;
    public String token;
    public String groupNum;
    public String des;
    public String status;

    public long groupId;
}
