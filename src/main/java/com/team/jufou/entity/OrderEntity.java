/*
 * One order as a serializable record, with its status codes kept as strings and one nested
 * OrderGoodsBean for the goods.
 */
package com.team.jufou.entity;

import java.io.Serializable;

public class OrderEntity implements Serializable {

    public String payType;
    /**
     * buyerId and sellerId are ints here, while other order classes keep them as longs.
     */
    public int buyerId;
    public String createTime;
    public boolean isPay;
    /**
     * Held as a String, so a check like orderStatus.equals("2") matches, but a numeric comparison
     * needs parsing first.
     */
    public String orderStatus; // 订单状态 0=待付款 1=待发货 2=待收货(已发货) 3=待评价(已完成) 4=售后订单--退款失败 5=退款中 6=退款成功 8=已下架 9=拒绝接单
    public String payTime;
    public String refundPrice;
    public int sellerId;
    public int id;
    public String orderNo;
    public String refundMsg;
    public String realPayPrice;
    public String refundStatus;// 退货状态 0=无售后 1=正常退货中(买家申请) 2=正常退货中(卖家发起) 3=撤销售后
    public String deliveryType;
    public String beginCreateTime;
    public String endCreateTime; // 业务字段 目前填写到010101  已退货  取消得时候使用
    public OrderGoodsBean orderGoods;
    public String sellerAccount;
    public String sellerNickName;
    public String sellerHeadImg;
    public String buyerAccount;
    public String buyerNickName;
    public String buyerHeadImg;
    public String refundApplyType;

    /**
     * Serializable like its outer class, so the whole order, goods included, can go through Java
     * serialization.
     */
    public static class OrderGoodsBean implements Serializable {

        public int orderId;
        public int goodsId;
        public String goodsName;
        public String firstImg;
        public String goodsPrice;
        public int id;
        public boolean isNew;
    }
}
