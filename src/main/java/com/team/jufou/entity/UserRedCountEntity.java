/*
 * Per-user red summary: count, total amount, nickname, id and avatar.
 */
package com.team.jufou.entity;

public class UserRedCountEntity {


    public int redNum;
    public String nickName;
    public double redTotalPrice;
    public int id;
    public String headImg;
}
