/*
 * One VIP purchase order: grade, months bought, price, payment channel and type, paid flag,
 * external and trade numbers, and pay and expiry times.
 */
package com.team.jufou.entity;

public class VIPOrderEntity {


    public String grade;
    public int id;
    public int userId;
    public String orderNo;
    public String type;
    public double price;
    public String payChannel;
    public boolean isPay;
    public String outOrderNo;
    public String bankCardId;
    public String createTime;
    public String payAccount;
    public String tradeNo;
    public String payType;
    public String payTime;
    public int month;
    public String expireTime;
}
