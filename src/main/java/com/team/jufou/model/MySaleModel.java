/*
 * Retrofit calls for an order list, deleting an order and a refund check keyed by orderNo. The
 * list uses the same path and query names as MyBuyModel's but maps the payload to MySaleEntity.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.MySaleEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface MySaleModel {
    /**
     * isSellerData is chosen by the caller and sent as true or false; nothing here fixes its
     * value.
     */
    @GET("/app/trade/order/page")
    Observable<HttpDataEntity<MySaleEntity>> getMySaleList(@Query("current") int current,
                                                           @Query("size") int size,
                                                           @Query("isSellerData") boolean isSellerData);

    @POST("/app/trade/order/delete/{orderId}")
    Observable<HttpDataEntity<String>> deleteOrder(@Path("orderId") String orderId);

    @FormUrlEncoded
    @POST("/app/trade/orderRefund/sellerCheckRefund")
    Observable<HttpDataEntity<Object>> auditRefund(@Field("orderNo") String orderNo);
}
