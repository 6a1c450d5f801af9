package com.team.jufou.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsEntity implements Serializable {
    /**
     * areaId : 6
     * areaName : 禹州市
     * cityId : 5
     * cityName : 许昌市
     * content : 123万大奖价啊22
     * deliveryType : 10
     * firstCategoryId : 2
     * firstCategoryName : 房产
     * firstImg :
     * goodsName : 华罗庚618大奖-11001
     * goodsNum : 20
     * goodsPrice : 123.00
     * goodsStatus : 10
     * hotNum : 0
     * id : 600349716582453675
     * isNew : false
     * isRecommend : false
     * logisticsPrice : 45.00
     * originalPrice : 1000.00
     * provinceId : 6
     * provinceName : 河南省
     * secondCategoryId : 16
     * secondCategoryName : 服装/服饰
     * userId : 15
     */
    public boolean isCheck;
    public String areaId;
    public String areaName;
    public String cityId;
    public String cityName;
    public String content;
    public String deliveryType;
    public String firstCategoryId;
    public String firstCategoryName;
    public String firstImg;
    public String goodsName;
    public String goodsNum;
    public String goodsPrice;
    public String goodsStatus;
    public String hotNum;
    public int id;
    public boolean isNew;
    public boolean isRecommend;
    public String logisticsPrice;
    public String originalPrice;
    public String provinceId;
    public String provinceName;
    public String secondCategoryId;
    public String secondCategoryName;
    public int userId;
    public List<String> goodsImgList;
}
