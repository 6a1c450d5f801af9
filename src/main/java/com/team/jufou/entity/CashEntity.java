package com.team.jufou.entity;

public class CashEntity {

    /**
     * balance : 2834106.72
     * hintMessage : 1.请输入100~1000000的金额整数，免手续费\n
     * 2.最高提现1000000元
     * surplusTxBalance : 4320000
     * surplusTxDayNum : 2
     * txDayNum : 2
     * txFee : 3
     * txMaxPrice : 1000000
     * txMessage :
     * txMinPrice : 100
     * txOpen : true
     * txPassageFee : 1
     */

    public String balance;
    public String hintMessage;
    public String surplusTxBalance;
    public int surplusTxDayNum;
    public int txDayNum;
    public String txFee;
    public int txMaxPrice;
    public String txMessage;
    public int txMinPrice;
    public boolean txOpen;
    public String txPassageFee;
}
