/*
 * Plain data holder for one new-friend record, with public fields and no methods.
 */
package com.team.jufou.entity;

import java.util.List;

public class NewFriendEntity {

    public String nickName;
    public String addType;
    public String createTime;
    public String headImg;
    public List<String> contents;
    public int status;
    /**
     * Typed as Object, so any kind of value can be stored here.
     */
    public Object reason;
    public String sex;
    public String content;
    public int id;
    public int userId;
    public int friendUserId ;
    public String account;
    public boolean isBlack;
}
