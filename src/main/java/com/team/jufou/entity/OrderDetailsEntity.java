/*
 * Full view of one order: the order itself in OrderVoBean with its goods, a delivery address, a
 * list of LogisticsInfoBean entries each with a time, text and status, and top-level courier
 * number, company name, auto-confirm time and an isSeller flag. All nested classes are static, so
 * each can be built on its own, and none implement Serializable.
 */
package com.team.jufou.entity;

import java.util.List;

public class OrderDetailsEntity {

    public OrderVoBean orderVo;
    public OrderAddressBean orderAddress;
    public List<LogisticsInfoBean> logisticsInfoList;
    /**
     * A primitive boolean, so it reads false until set.
     */
    public boolean isSeller;
    public String autoConfirmTime;
    public String logisticsNo; // 快递单号
    public String companyName; // 快递公司



    public static class OrderVoBean {

        public String createTime;
        public String orderNo;
        public String realPayPrice;
        /**
         * buyerId and sellerId are longs here, while OrderGoodsBean keeps goodsId, id and orderId
         * as ints.
         */
        public long buyerId;
        public long sellerId;
        public String payTime;
        public String deliveryTime;
        public String completeTime;
        /**
         * The order id is a String in this class, while OrderAddressBean.orderId is an int, so
         * matching them needs a conversion.
         */
        public String id;
        public String refundPrice;
        public String refundStatus;
        public String buyerAccount;
        public String buyerNickName;
        public String sellerAccount;
        public String sellerNickName;
        public String sellerHeadImg;
        public String buyerHeadImg;
        public String orderStatus;
        public String refundApplyType;
        public String payType;
        public String refundMsg;
        public String refundSuccessTime;
        public String deliveryType;
        public String beginCreateTime;
        public String endCreateTime;
        public String logisticsPrice;
        public boolean isPay;
        public OrderGoodsBean orderGoods;

        public static class OrderGoodsBean {

            public String firstImg;
            public int goodsId;
            public int id;
            public int orderId;
            public String goodsName;
            public String goodsPrice;
            public boolean isNew;
        }
    }

    public static class OrderAddressBean {

        public int id;
        public int orderId;
        public String provinceId;
        public String cityId;
        public String areaId;
        public String name;
        public String mobile;
        public String address;
        public String provinceName;
        public String cityName;
        public String areaName;
        public String addressType;
    }

    public static class LogisticsInfoBean {



        public String ftime;
        public String context;
        public String status;


    }
}
