/*
 * Paged goods list: records holds GoodsEntity items, and orders holds OrdersBean sort rules. The
 * sample sorts by is_recommend and then by create_time, both descending.
 */
package com.team.jufou.entity;

import java.util.List;

public class GoodsListEntity {
    /**
     * total : 1
     * size : 10
     * pages : 1
     * current : 1
     * orders : [{"column":"is_recommend","asc":false},{"column":"create_time","asc":false}]
     * searchCount : true
     */

    public int total;
    public int size;
    public int pages;
    public int current;
    public boolean searchCount;
    public List<OrdersBean> orders;
    public List<GoodsEntity> records;

    public static class OrdersBean {
        /**
         * column : is_recommend
         * asc : false
         */

        public String column;
        /**
         * false means descending order, as with both sample columns.
         */
        public boolean asc;
    }
}
