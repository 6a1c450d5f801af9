package com.team.jufou.entity;

public class BankEntity {

    /**
     * abbreviation : CMBC
     * bankCode : CMBC
     * bankName : 招商银行
     * bindTime : 1641
     * colorLeft : #BF5B85
     * colorRight : #FEEE86
     * createTime : 2020-04-21 12:29:16
     * deleteTime :
     * id : 1
     * isDelete : false
     * userId : 1
     */

    public String abbreviation;
    public String bankCode;
    public String bankIcon;
    public String bankLogo;
    public String bankName;
    public String bankNo;
    public String bankWatermark;
    public String bindTime;
    public String colorLeft;
    public String colorRight;
    public String createTime;
    public String deleteTime;
    public int id;
    public boolean isDelete;
    public String mobile;
    public int userId;

    public boolean isCheck = false;
}
