/*
 * One user's privacy switches as booleans, plus userId, createTime and a string id.
 */
package com.team.jufou.entity;

public class PrivacyEntity {

    public int userId;
    public boolean mobileSearch;
    public boolean idSearch;
    public boolean friengVerify;
    public boolean businessCardAdd;// 名片添加
    public boolean qrAdd;
    public boolean groupAdd;
    public boolean groupVerify;
    public String createTime;
    public String id;
}
