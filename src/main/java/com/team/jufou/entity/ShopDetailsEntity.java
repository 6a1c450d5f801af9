/*
 * Response shape for a seller's shop page: the seller's public profile in userVo, counts of items
 * released and sold, and whether the viewer is already a friend.
 */
package com.team.jufou.entity;

public class ShopDetailsEntity {


    public UserVoBean userVo;
    public int releaseNum;
    public int sellNum;
    public boolean isFriend;

    public static class UserVoBean {

        public long id;
        public String headImg;
        public String account;
        /**
         * Fields typed Object accept whatever JSON value arrives, so readers must check the
         * runtime type before casting.
         */
        public Object mobile;
        public String nickName;
        public Object areaId;
        public Object areaName;
        public Object cityId;
        public Object cityName;
        public Object provinceId;
        public Object provinceName;
        public String sex;
        public Object birthday;
        public String createTime;
        public String lastLoginTime;
        public String createType;
        public Object buyNum;
        public Object unionid;
        public Object appleId;
        public String userType;
        public Object releaseNum;
        public Object collNum;
        public Object sellerNum;
        public boolean isUpdateAccount;
        public boolean isRealNameAuth;
        public boolean isSetPayPwd;
        public Object token;
    }
}
