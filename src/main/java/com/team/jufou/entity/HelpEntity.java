/*
 * One help article with its types, title, content, times, counters and flags; isClick is the only
 * field given an explicit initial value, false.
 */
package com.team.jufou.entity;

public class HelpEntity {

    public String firstType;
    public String secondType;
    public String title;
    public String content;
    public int id;
    public String releaseTime;
    public boolean isRecommend;
    public boolean enableStatus;
    public int visitsNum;
    public int sort;
    public int createUserId;
    public String createTime;
    public String modifyUserId;
    public String modifyTime;
    public boolean isClick = false;
}
