/*
 * Four strings about a friend and an event, null until set.
 */
package com.team.jufou.entity;

public class PushMessageEntity {

    public String friendName;
    public String friendHead;
    public String event;
    public String fUserId;
}
