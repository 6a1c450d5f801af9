/*
 * Retrofit calls that load a refund's details by order number in the path and then post a verdict
 * for it.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.SaleDetailsEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface SaleDetailsModel {
    @GET("/app/trade/orderRefund/detail/{orderNo}")
    Observable<HttpDataEntity<SaleDetailsEntity>> getRefundDetails(@Path("orderNo") String orderNo);

    /**
     * isAudit is sent as true or false along with msg; Retrofit leaves a null msg out of the form.
     */
    @FormUrlEncoded
    @POST("/app/trade/orderRefund/auditRefund")
    Observable<HttpDataEntity<String>> auditRefund(@Field("orderNo") String orderNo,
                                                   @Field("isAudit") boolean isAudit,
                                                   @Field("msg") String msg);
}
