/*
 * Page wrapper whose records list holds NewFriendEntity items, with total, size, pages and current
 * describing the paging.
 */
package com.team.jufou.entity;

import java.util.List;

public class ApplyEntity{
    public int total;
    public int size;
    public int pages;
    public int current;
    public boolean searchCount;
    public List<?> orders;
    public List<NewFriendEntity> records;
}
