/*
 * Four strings: head, name, targetId and event, all null until set.
 */
package com.team.jufou.entity;

public class PushEntity {

    public String head;
    public String name;
    public String targetId;
    public String event;


}
