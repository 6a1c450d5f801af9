/*
 * Declares one Retrofit GET endpoint that loads the goods category list, returned as a list
 * wrapped in HttpDataEntity.
 */
package com.team.jufou.model;

import com.team.jufou.entity.GoodsClassifyEntity;
import com.team.jufou.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.GET;

import rx.Observable;

public interface GoodsClassifyModel {

    /**
     * 分类列表
     */
    @GET("/app/goods/goodsCategoryList")
    Observable<HttpDataEntity<List<GoodsClassifyEntity>>> getClassify();

}
