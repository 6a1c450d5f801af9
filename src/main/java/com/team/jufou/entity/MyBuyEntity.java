/*
 * One page of purchase records with total, size and current counters. RecordsBean and its nested
 * OrderBean and OrderGoodsBean are non-static inner classes, so each instance holds a hidden
 * reference to its enclosing object and needs one to be created.
 */
package com.team.jufou.entity;

import java.io.Serializable;
import java.util.List;

public class MyBuyEntity implements Serializable {


    public int total;
    public int size;
    public int current;


    public List<RecordsBean> records;


    /**
     * Serializing a record, or either bean nested in it, also serializes each enclosing object
     * through those hidden references; this works because every enclosing class here implements
     * Serializable.
     */
    public class RecordsBean implements Serializable {

        public String id;
        public long buyerId;
        public String logisticsPrice;
        public String createTime;
        public String orderStatus;
        public String refundPrice;
        public long sellerId;
        public String orderNo;
        public String refundMsg;
        public String realPayPrice;
        public String refundStatus;
        public OrderBean order;
        public String deliveryType;
        public String beginCreateTime;
        public String endCreateTime;
        public OrderGoodsBean orderGoods;
        public String sellerAccount;
        public String sellerNickName;
        public String sellerHeadImg;
        public String buyerAccount;
        public String buyerNickName;
        public String buyerHeadImg;
        public String refundApplyType;

        public class OrderBean implements Serializable {
            public String asc;
            public String column;
        }

        public class OrderGoodsBean implements Serializable {

            public String orderId;
            public String goodsId;
            public String goodsName;
            public String firstImg;
            public String goodsPrice;

            /**
             * A primitive boolean, so it reads false until set.
             */
            public boolean isNew;
        }
    }
}
