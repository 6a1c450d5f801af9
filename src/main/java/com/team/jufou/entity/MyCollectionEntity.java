/*
 * One page of collection records with paging counters; the outer class is not Serializable, though
 * each static RecordsBean is, and isCheck starts false on every record.
 */
package com.team.jufou.entity;

import java.io.Serializable;
import java.util.List;

public class MyCollectionEntity {

    public int total;
    public int size;
    public int current;
    public boolean searchCount;
    public int pages;
    public List<RecordsBean> records;
    public List<?> orders;


    public static class RecordsBean implements Serializable {
        public String id;
        public int userId;
        public String targerId;
        public String context;
        public String createTime;
        public int type;
        public String name;
        public boolean isCheck = false;
    }
}
