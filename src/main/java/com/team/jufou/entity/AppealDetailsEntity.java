package com.team.jufou.entity;

public class AppealDetailsEntity {


    /**
     * attrs :
     * context : 111111
     * createTime : 2020-04-09 09:28:04
     * createUserId : 1
     * handleContext : null
     * handleDate : 2020-04-09 11:16:16
     * handleUserId : null
     * isNotice :
     * status : 2
     * targerId : 5
     * targetType : 5
     */

    public String attrs;
    public String context;
    public String createTime;
    public int createUserId;
    public String handleContext;
    public String handleDate;
    public String handleUserId;
    public String isNotice;
    public String status;
    public int targerId;
    public int targetType;
}
