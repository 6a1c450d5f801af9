/*
 * Transfer record with the same fields as TransferDetailsEntity, but price is a String, userId an
 * int and id a long, so the two are not interchangeable.
 */
package com.team.jufou.entity;

public class TransferEntity {


    public long id;
    public int transferUserId;
    public String orderNo;
    public String status;
    public String price;
    public String remark;
    public String createTime;
    public String receiveTime;
    public String refundTime;
    public String expireTime;
    public int userId;
    public String sendHeadImg;
    public String sendNickName;
    public String transferHeadImg;
    public String transferNickName;
}
