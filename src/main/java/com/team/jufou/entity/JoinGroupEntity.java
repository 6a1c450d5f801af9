/*
 * Two strings; isVerify is a String here, not a boolean.
 */
package com.team.jufou.entity;

public class JoinGroupEntity {

    public String isVerify;
    public String context;

}
