/*
 * Holds an expireTime string next to a user's head, name and id.
 */
package com.team.jufou.entity;

public class ForbiddenEntity {

    /**
     * expireTime : 2020-05-12 15:17:51
     * userId : 14
     */

    public String expireTime;
    public String head;
    public String name;
    public String userId;
}
