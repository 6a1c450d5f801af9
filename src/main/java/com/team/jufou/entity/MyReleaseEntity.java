/*
 * One page of GoodsEntity records with total, size, current and pages counters.
 */
package com.team.jufou.entity;

import java.util.List;

public class MyReleaseEntity {

    public int total;
    public int size;
    public int current;
    public boolean searchCount;
    public int pages;
    public List<GoodsEntity> records;

}
