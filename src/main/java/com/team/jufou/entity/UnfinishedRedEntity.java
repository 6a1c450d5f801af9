/*
 * One page of unfinished red records: paging counters total, size, current and pages, with each
 * entry giving payer name and avatar, payment type, time and total amount.
 */
package com.team.jufou.entity;

import java.util.List;

public class UnfinishedRedEntity {



    public int total;
    public int size;
    public int current;
    public boolean searchCount;
    public int pages;
    public List<RecordsBean> records;
    public List<?> orders;

    public static class RecordsBean {

        public long id;
        public String orderName;
        public String headImg;
        public String nickName;
        public String payType;
        public String createTime;
        public int userId;
        public double redTotalPrice;
    }
}
