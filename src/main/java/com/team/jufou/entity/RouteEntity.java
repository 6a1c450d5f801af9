/*
 * Four string ids, used as the HomeAdBean param, all null until set.
 */
package com.team.jufou.entity;

public class RouteEntity {

    public String id;
    public String firstCategoryId;
    public String secondCategoryId;
    public String userId;
}
