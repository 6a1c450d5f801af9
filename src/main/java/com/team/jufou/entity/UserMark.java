/*
 * Pairs a mark text with a user's nickname, header image and numeric id.
 */
package com.team.jufou.entity;

public class UserMark {
    public String mark;
    public String nickName;
    public String header;
    public long userId;
}
