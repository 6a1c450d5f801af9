/*
 * Reads the withdrawal settings, lists payment options for a given tradeType, and submits a
 * withdrawal.
 */
package com.team.jufou.model;

import com.team.jufou.entity.CashEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.PayListEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CashModel {

    @GET("/app/trade/cash/getTxSetting")
    Observable<HttpDataEntity<CashEntity>> getTxSetting();

    @GET("/app/trade/pay/payList")
    Observable<HttpDataEntity<PayListEntity>> getPayList(@Query("tradeType") String tradeType);

    /**
     * Posts to saveWithdraw. price is a double written in its Java string form, so 100 is sent as
     * 100.0 and 12.5 as 12.5. bankCardId names the card.
     */
    @FormUrlEncoded
    @POST("/app/trade/cash/saveWithdraw")
    Observable<HttpDataEntity<String>> doSaveRecharge(@Field("price") double price,
                                                      @Field("bankCardId") int bankCardId,
                                                      @Field("payPwd") String payPwd);
}
