/*
 * One blocked contact: the record id, the owner userId, the blocked friendUserId as a long, and
 * display fields such as account, nickname, avatar and sex.
 */
package com.team.jufou.entity;

public class BlackListEntity {

    /**
     * id : 12
     * userId : 90
     * friendUserId : 88
     * sex : 0
     * status : 10
     * createTime : 2020-05-18 16:58:35
     * sourceId : 0
     * source : 0
     */

    public int id;
    public int userId;
    /**
     * A long, unlike the int userId, matching the long friendUserId in ContactsEntity.
     */
    public long friendUserId;
    public String account;
    public String nickName;
    public String headImg;
    public String sex;
    public String createTime;
    public int sourceId;
    public String source;
}
