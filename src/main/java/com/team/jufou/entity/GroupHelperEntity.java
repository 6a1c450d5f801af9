/*
 * One group helper entry; sort and status are typed Object, so readers must cast them, and isAdd
 * starts false.
 */
package com.team.jufou.entity;

public class GroupHelperEntity {

    public int id;
    public String img;
    public String name;
    public String introduction;
    public int createUserId;
    public String createTime;
    public Object sort;
    public Object status;
    public String des;
    public String key;


    public boolean isAdd;


}
