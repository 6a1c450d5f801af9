/*
 * Loads logistics companies from the dictionary path and reads order details by order number. The
 * order is then marked delivered either with orderId alone or with a company code and tracking
 * number.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.LogisticsEntity;
import com.team.jufou.entity.OrderDetailsEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface DeliverModel {

    /**
     * Same dictionary path as ApplySaleModel.getRefundReason, but decoded as LogisticsEntity
     * items.
     */
    @GET("/app/common/dict/{key}")
    Observable<HttpDataEntity<List<LogisticsEntity>>> getLogistics(@Path("key") String key);

    @GET("/app/trade/order/detail/{orderNo}")
    Observable<HttpDataEntity<OrderDetailsEntity>> getOrderDetails(@Path("orderNo") String orderNo);

    /**
     * Posts only orderId, with no carrier data.
     */
    @FormUrlEncoded
    @POST("/app/trade/order/delivery")
    Observable<HttpDataEntity<String>> delivery(@Field("orderId") String orderId);

    /**
     * Sends orderId plus companyCode and logisticsNo. All three are Strings, so the argument order
     * must be kept.
     */
    @FormUrlEncoded
    @POST("/app/trade/order/deliveryLogistics")
    Observable<HttpDataEntity<String>> deliveryLogistics(@Field("orderId") String orderId,
                                                         @Field("companyCode") String companyCode,
                                                         @Field("logisticsNo") String logisticsNo);
}
