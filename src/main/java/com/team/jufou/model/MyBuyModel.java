/*
 * Retrofit calls for an order list and three actions on one order: confirming receipt, deleting
 * and applying for a refund. The actions name the order differently: by an orderId field, by an
 * orderId path segment or by an orderNo field.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.MyBuyEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface MyBuyModel {
    /**
     * Paged by current and size; the boolean flag is sent as the text true or false.
     */
    @GET("/app/trade/order/page")
    Observable<HttpDataEntity<MyBuyEntity>> getMyBuyList(@Query("current") int current,
                                                         @Query("size") int size,
                                                         @Query("isSellerData") boolean isSellerData);

    @FormUrlEncoded
    @POST("/app/trade/order/confirmReceipt")
    Observable<HttpDataEntity<String>> confirmReceipt(@Field("orderId") String orderId);

    @POST("/app/trade/order/delete/{orderId}")
    Observable<HttpDataEntity<String>> deleteOrder(@Path("orderId") String orderId);

    @FormUrlEncoded
    @POST("/app/trade/orderRefund/applyRefund")
    Observable<HttpDataEntity<Object>> applyRefund(@Field("orderNo") String orderNo);
}
