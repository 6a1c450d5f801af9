/*
 * Profile and account state of one user, Serializable so it can be passed or stored whole; holds
 * the token, balance, grade, location, counts and status flags such as real-name authentication
 * and pay password.
 */
package com.team.jufou.entity;

import java.io.Serializable;

public class UserEntity implements Serializable {
    /**
     * Defaults to "0" rather than null, so an unfilled user still has a non-empty id.
     */
    public String id = "0";
    public String userStatus;
    public String account;
    public String banTime;
    public String birthday;
    public String openid;
    public String token;
    public String expireTime;
    public String areaId;
    public String areaName;
    public String cityId;
    public String cityName;
    public String mobile;
    public String nickName;
    public String provinceId;
    public String provinceName;
    public String sex;
    public String balance;
    public String grade;
    public int expireDay;
    public String sellerNum;
    public String releaseNum;
    public String createTime;
    public String createType;
    public String lastLoginTime;
    public String unionid;
    public String headImg;
    public String collNum;
    public String buyNum;

    public boolean isPayWallet;

    public boolean isWxNewUser;
    public boolean isRealNameAuth;
    public boolean isSetPayPwd;
    public boolean isPwd;
    public boolean isBlack;
    public boolean isUpdateAccount;
    public String friendAddType;
    public boolean isAppeal;

    public String reason;
}
