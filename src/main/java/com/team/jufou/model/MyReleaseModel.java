/*
 * Retrofit calls for a goods list and its actions: a paged list filtered by goodsStatus, a status
 * change and deletion. Goods are keyed by an int id, sent as a form field for upDown and as a path
 * segment for delete.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.MyReleaseEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface MyReleaseModel {
    @GET("/app/goods/myPage")
    Observable<HttpDataEntity<MyReleaseEntity>> getGoodsList(@Query("current") int current,
                                                             @Query("size") int size,
                                                             @Query("goodsStatus") String status);

    /**
     * Sends the id together with a goodsStatus value, under the same field name the list query
     * filters by.
     */
    @FormUrlEncoded
    @POST("/app/goods/upDown")
    Observable<HttpDataEntity<String>> upDown(@Field("id") int id,
                                              @Field("goodsStatus") String status);

    @POST("/app/goods/delete/{id}")
    Observable<HttpDataEntity<String>> deleteGoods(@Path("id") int id);
}
