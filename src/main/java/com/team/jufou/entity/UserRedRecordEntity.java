/*
 * One page of a user's red records, with the same paging counters as UnfinishedRedEntity; each
 * entry holds the count and amount gained against the totals, red type, time and owner id.
 */
package com.team.jufou.entity;

import java.util.List;

public class UserRedRecordEntity {


    public int total;
    public int size;
    public int current;
    public boolean searchCount;
    public int pages;
    public List<RecordsBean> records;
    public List<?> orders;

    public static class RecordsBean {

        public int gainNum;
        public String redType;
        public double redTotalPrice;
        public String nickName;
        public double gainPrice;
        public String id;
        public int redNum;
        public String time;
        public long redOwnerId;
    }
}
