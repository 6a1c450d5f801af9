/*
 * Mutable holder for one goods listing being released: public fields and no methods, with names,
 * prices, stock and region parts as strings and two image lists.
 */
package com.team.jufou.entity;

import java.util.List;

public class GoodsReleaseInfo {
    public boolean isNew = false;
    public int id; // 产品ID
    public int userId;
    public String goodsName;//产品名称
    public List<String> goodsImgList; //产品首图
    public List<String> introduceImgList; //产品介绍图/描述图
    public String firstCategoryId;
    public String firstCategoryName;
    public String secondCategoryId;
    public String secondCategoryName;
    public String provinceId;
    public String provinceName;
    public String cityId;
    public String cityName;
    public String areaId;
    public String areaName;
    /**
     * Prices and stock are strings, so arithmetic on them needs parsing first; isNew and isQuery
     * start false.
     */
    public String goodsPrice;
    public String goodsNum;//库存数量
    public String content;//详细介绍
    public String deliveryType;//配送方式(销售方式)，字典：deliverytype 1 包邮 2到付
    public String logisticsPrice;//邮费

    public boolean isQuery = false;
    public String originalPrice;



}
