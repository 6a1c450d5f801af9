/*
 * Retrofit calls for paying a trade identified by tradeNo: fetching the pay list, starting an
 * Alipay H5 or bank-card payment, resending the bank SMS, and settling by bank card or balance.
 * The two settling calls, dealBankCardPay and payBalance, return an OrderEntity, while the others
 * return a String or a PayListEntity.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.OrderEntity;
import com.team.jufou.entity.PayListEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface PaymentModel {
    @FormUrlEncoded
    @POST("/app/trade/pay/aliPayH5")
    Observable<HttpDataEntity<String>> aliPayH5(@Field("tradeNo") String tradeNo);

    /**
     * bankCardId goes as an int here but as a String in dealBankCardPay; Retrofit writes both as
     * form text.
     */
    @FormUrlEncoded
    @POST("/app/trade/pay/createBankCardOrder")
    Observable<HttpDataEntity<String>> createBankCardOrder(@Field("tradeNo") String tradeNo,
                                                           @Field("bankCardId") int bankId);

    /**
     * The parameter named notice is sent under the tradeNo field, and the card goes as bankId, not
     * bankCardId.
     */
    @FormUrlEncoded
    @POST("/app/trade/pay/quickPay")
    Observable<HttpDataEntity<String>> bankCardPay(@Field("tradeNo") String notice,
                                                   @Field("payPwd") String payPwd,
                                                   @Field("bankId") int bankId);

    @FormUrlEncoded
    @POST("/app/trade/pay/dealBankCardPay")
    Observable<HttpDataEntity<OrderEntity>> dealBankCardPay(@Field("tradeNo") String notice,
                                                            @Field("payPwd") String payPwd,
                                                            @Field("bankCardId") String bankCardId);

    @FormUrlEncoded
    @POST("/app/trade/pay/sendSmsAgain")
    Observable<HttpDataEntity<String>> sendBankMsg(@Field("tradeNo") String tradeNo);

    @GET("/app/trade/pay/payList")
    Observable<HttpDataEntity<PayListEntity>> getPayList();

    @FormUrlEncoded
    @POST("/app/trade/pay/dealPay")
    Observable<HttpDataEntity<OrderEntity>> payBalance(@Field("tradeNo") String notice,
                                                       @Field("payPwd") String payPwd);
}
