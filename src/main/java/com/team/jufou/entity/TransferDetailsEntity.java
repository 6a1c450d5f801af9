/*
 * Detail of one transfer between two users: both parties' nicknames and avatars, order number,
 * status, amount, remark and the create, receive, refund and expiry times.
 */
package com.team.jufou.entity;

public class TransferDetailsEntity {


    public String sendNickName;
    public String sendHeadImg;
    public String transferHeadImg;
    public String transferNickName;
    public int id;
    public String userId;
    public int transferUserId;
    public String orderNo;
    public String status;
    public double price;
    public String remark;
    public String createTime;
    public String receiveTime;
    public String refundTime;
    public String expireTime;
}
