/*
 * One page of sale order records, each holding buyer and seller profiles, prices and status codes
 * as strings, and one OrderGoodsBean. Unlike MyBuyEntity, the nested classes here are static and
 * not Serializable, so they can be created without an outer instance.
 */
package com.team.jufou.entity;

import java.util.List;

public class MySaleEntity {

    public int total;
    public int size;
    public int current;
    public boolean searchCount;
    public int pages;
    public List<RecordsBean> records;
    public List<?> orders;

    public static class RecordsBean {

        public String payType;
        /**
         * buyerId and sellerId are longs here, while the ids of the record and its goods are ints.
         */
        public long buyerId;
        public String createTime;
        public boolean isPay;
        public String orderStatus;
        public String payTime;
        public String refundPrice;
        public long sellerId;
        public int id;
        public String orderNo;
        public String refundMsg;
        public String realPayPrice;
        public String refundStatus;
        public String deliveryType;
        public String beginCreateTime;
        public String endCreateTime;
        /**
         * Holds a single goods entry per order, not a list.
         */
        public OrderGoodsBean orderGoods;
        public String sellerAccount;
        public String sellerNickName;
        public String sellerHeadImg;
        public String buyerAccount;
        public String buyerNickName;
        public String buyerHeadImg;
        public String refundApplyType;
        public String logisticsPrice;

        public static class OrderGoodsBean {

            public String orderId;
            public int goodsId;
            public String goodsName;
            public String firstImg;
            public String goodsPrice;
            public int id;
            public boolean isNew;
        }
    }
}
