package com.team.jufou.entity;

import java.io.Serializable;

public class AddFriendEntity implements Serializable {
    /**
     * businessCardAdd : true
     * friendAddType : 1
     * friengVerify : false
     * groupAdd : true
     * groupVerify : false
     * id : 44
     * idSearch : true
     * isBlack : false
     * mobileSearch : true
     * qrAdd : true
     */


    public String id;
    public boolean businessCardAdd;
    public String friendAddType;
    public boolean friengVerify;
    public boolean groupAdd;
    public boolean groupVerify;
    public boolean idSearch;
    public boolean isBlack;
    public boolean mobileSearch;
    public boolean qrAdd;

    public String nickName;                    //昵称
    public String mobile;                      //手机号
    public String headImg;
    public String account;                     //聚友号
    public String friendId;
    public String sex;                         //性别 0未知 1男 2女
}
