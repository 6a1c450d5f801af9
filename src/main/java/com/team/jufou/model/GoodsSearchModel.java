package com.team.jufou.model;

import com.team.jufou.entity.GoodsClassifyEntity;
import com.team.jufou.entity.GoodsListEntity;
import com.team.jufou.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface GoodsSearchModel {

    /**
     * 分类列表
     */
    @GET("/app/goods/goodsCategoryList")
    Observable<HttpDataEntity<List<GoodsClassifyEntity>>> getClassify();

    /**
     * @param current    the current
     * @param size       the size
     * @param goodsName  商品名称
     * @param MainType   主要分类id
     * @param categoryId 分类id
     * @param priceUp    价格升序
     * @param priceDown  价格降序
     * @describe 获取商品列表
     */
    @GET("/app/goods/goodsPage")
    Observable<HttpDataEntity<GoodsListEntity>> getGoodsList(@Query("current") int current
            , @Query("size") int size, @Query("goodsName") String goodsName, @Query("firstCategoryId") String MainType
            , @Query("secondCategoryId") String categoryId, @Query("asc") String priceUp, @Query("desc") String priceDown);
}
