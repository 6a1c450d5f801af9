/*
 * Pages through the user's own goods filtered by goodsStatus, and updates one item's price.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.MyReleaseEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ChoiceGoodsModel {

    /**
     * current comes before size here, the reverse of ChangeDetailsModel.getRecord. Both are ints,
     * so swapped arguments compile.
     */
    @GET("/app/goods/myPage")
    Observable<HttpDataEntity<MyReleaseEntity>> getGoodsList(@Query("current") int current,
                                                             @Query("size") int size,
                                                             @Query("goodsStatus") String goodsStatus);

    /**
     * price is a String, so the caller's formatting is sent unchanged.
     */
    @FormUrlEncoded
    @POST("/app/goods/updatePrice")
    Observable<HttpDataEntity<Object>> updatePrice(@Field("goodsId") int goodsId,
                                                   @Field("price") String price);
}
