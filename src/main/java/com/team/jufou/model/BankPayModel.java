/*
 * Reads an order by tradeNo as a query parameter. The red packet and transfer revoke calls each
 * post a single id as a form field and declare Object as their payload type.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.OrderEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface BankPayModel {

    // 获取订单详情
    @GET("/app/trade/order/getOrder")
    Observable<HttpDataEntity<OrderEntity>> getOrderDetails(@Query("tradeNo") String tradeNo);

    // 撤回红包
    @FormUrlEncoded
    @POST("/app/trade/redOrder/revokeRed")
    Observable<HttpDataEntity<Object>> withdrawRed(@Field("redId") String redId);

    // 撤回转账
    @FormUrlEncoded
    @POST("/app/trade/transfer-order/revokeTransfer")
    Observable<HttpDataEntity<Object>> withdrawTransfer(@Field("transferId") String transferId);
}
