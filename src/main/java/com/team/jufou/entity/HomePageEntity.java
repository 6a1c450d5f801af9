/*
 * One page of GoodsEntity records with paging totals; orders is an untyped wildcard list.
 */
package com.team.jufou.entity;

import java.util.List;

public class HomePageEntity {

    public int total;
    public int size;
    public int current;
    public boolean searchCount;
    public int pages;
    public List<GoodsEntity> records;
    public List<?> orders;


}
