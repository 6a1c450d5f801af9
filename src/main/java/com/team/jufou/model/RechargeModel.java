/*
 * Retrofit calls for a recharge: reading a pay list filtered by tradeType, reading and saving a
 * recharge, and a GET keyed by tradeNo and bankCardId.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.PayListEntity;
import com.team.jufou.entity.RechargeEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface RechargeModel {
    @GET("/app/trade/pay/payList")
    Observable<HttpDataEntity<PayListEntity>> getPayList(@Query("tradeType") String tradeType);

    @GET("/app/trade/cash/getRecharge")
    Observable<HttpDataEntity<RechargeEntity>> doGetRecharge();

    @GET("/app/trade/orderReturn/mockPayAct")
    Observable<HttpDataEntity<String>> mockPayAct(@Query("tradeNo") String tradeNo,
                                                  @Query("bankCardId") int bankCardId);

    /**
     * price is a double, so Retrofit sends its Double.toString text, e.g. 10.0 for ten, or 1.0E7
     * for ten million.
     */
    @FormUrlEncoded
    @POST("/app/trade/cash/saveRecharge")
    Observable<HttpDataEntity<String>> doSaveRecharge(@Field("price") double price);
}
