/*
 * Details of one refund case: its status, reason, amounts, auto-handling fields and isBuyerId
 * flag, the related order in OrderVoBean with its goods, and a list of RefundMessageListBean
 * entries. All nested classes are static and none implement Serializable.
 */
package com.team.jufou.entity;

import java.util.List;

public class SaleDetailsEntity {

    public int id;
    public String status;
    public String applyType;
    public String reason;
    public String refundPrice;
    public String refundExplain;
    public OrderVoBean orderVo;
    public String autoHandleTime;
    public String autoHandleType;
    public String refundType;
    /**
     * A primitive boolean, so it reads false until set.
     */
    public boolean isBuyerId;

    public List<RefundMessageListBean> refundMessageList;

    public static class OrderVoBean {

        public String buyerAccount;
        public String buyerNickName;
        public String buyerHeadImg;
        /**
         * buyerId and sellerId are ints here, while RefundMessageListBean.userId is a long, so
         * comparing them relies on int-to-long widening, e.g. buyerId 5 equals userId 5L.
         */
        public int buyerId;
        public int sellerId;
        public String sellerAccount;
        public String sellerNickName;
        public String sellerHeadImg;
        public String orderNo;
        public String realPayPrice;
        public String logisticsPrice;
        public String orderStatus;
        public String refundApplyType;
        public String payType;
        public String refundStatus;
        public String refundPrice;
        public String refundMsg;
        public String deliveryType;
        public String beginCreateTime;
        public String endCreateTime;
        public boolean isPay;
        public String createTime;
        public String payTime;
        public int id;
        public OrderGoodsBean orderGoods;

        public static class OrderGoodsBean {

            public String firstImg;
            public int goodsId;
            public String goodsName;
            public String goodsPrice;
            public int id;
            public int orderId;
            public boolean isNew;
        }
    }

    public static class RefundMessageListBean {

        public int id;
        public int refundId;
        public String refundStatus;
        /**
         * userType is an int here, unlike the String userType fields on the group classes.
         */
        public int userType;
        public long userId;
        public String nickName;
        public String headImg;
        public String reason;
        public String refundExplain;
        public String refundPrice;
        public String refundType;
        public String createTime;
        /**
         * A primitive boolean, false until set.
         */
        public boolean isSysProcess;
    }

}
