package com.team.jufou.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailsEntity implements Serializable {

    /**
     * areaId : 6
     * areaName : 禹州市
     * cityId : 10
     * cityName : 许昌市
     * content : 订个飞机票啊你金额借你我那么
     * deliveryType : 10
     * firstCategoryId : 2
     * firstCategoryName : 房产
     * goodsName : 飞机票
     * goodsNum : 10
     * goodsPrice : 500.00
     * goodsStatus : 10
     * hotNum : 0
     * id : 5
     * isNew : false
     * isRecommend : false
     * logisticsPrice : 0.00
     * originalPrice : 1000.00
     * provinceId : 5
     * provinceName : 河南省
     * secondCategoryId : 10
     * secondCategoryName : 航空机票
     * userId : 1469
     */

    public String areaId;
    public String areaName;
    public String cityId;
    public String cityName;
    public String content;
    public String deliveryType;
    public int firstCategoryId;
    public String firstCategoryName;
    public String firstImg;
    public String goodsName;
    public int goodsNum;
    public String goodsPrice;
    public String goodsStatus;
    public int hotNum;
    public int id;
    public boolean isNew;
    public boolean isRecommend;
    public String logisticsPrice;
    public String originalPrice;
    public String provinceId;
    public String provinceName;
    public int secondCategoryId;
    public String secondCategoryName;
    public int userId;
    public List<String> goodsImgList;
    public SellUserBean sellUser;
    public boolean isCollection;
    public boolean isFriend;
    public boolean isMySelf;

    public boolean isAddDefaultAddress;
    public int sellNum;

    public static class SellUserBean implements Serializable {
        /**
         * areaId : null
         * areaName : null
         * birthday : null
         * buyNum : null
         * cityId : null
         * cityName : null
         * collNum : null
         * createTime : 2020-03-14 15:53:20
         * createType : user
         * id : 1469
         * isRealNameAuth : null
         * isSetPayPwd : null
         * lastLoginTime : null
         * openid : null
         * provinceId : null
         * provinceName : null
         * releaseNum : null
         * sellerNum : null
         * sex : 0
         * token : null
         */

        public String account;
        public Object areaId;
        public Object areaName;
        public Object birthday;
        public Object buyNum;
        public Object cityId;
        public Object cityName;
        public Object collNum;
        public String createTime;
        public String createType;
        public String headImg;
        public long id;
        public Object isRealNameAuth;
        public Object isSetPayPwd;
        public String lastLoginTime;
        public String mobile;
        public String nickName;
        public Object openid;
        public Object provinceId;
        public Object provinceName;
        public Object releaseNum;
        public Object sellerNum;
        public String sex;
        public Object token;
        public boolean isUpdateAccount;
    }
}
