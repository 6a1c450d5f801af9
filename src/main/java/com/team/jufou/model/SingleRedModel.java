/*
 * Retrofit calls to read red-packet settings, save a red packet and pay a trade from the balance.
 * The save and pay calls match SendRedPacketModel field for field.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.RedPacketEntity;
import com.team.jufou.entity.RedSettingEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface SingleRedModel {
    /**
     * Bodiless POST with no parameters, unlike SendRedPacketModel.getRedSetting, which sends a
     * groupId.
     */
    @POST("/app/trade/redOrder/getRedSetting")
    Observable<HttpDataEntity<RedSettingEntity>> getRedSetting();

    /**
     * targetType, redType and the amount strings pass through unchanged, while targetId is sent as
     * decimal text.
     */
    @FormUrlEncoded
    @POST("/app/trade/redOrder/save")
    Observable<HttpDataEntity<RedPacketEntity>> createRedPacket(@Field("targetType") String targetType,
                                                                @Field("targetId") long targetId,
                                                                @Field("redType") String redType,
                                                                @Field("redTotalPrice") String totalPrice,
                                                                @Field("redPrice") String onePrice,
                                                                @Field("redNum") String num,
                                                                @Field("orderName") String notice,
                                                                @Field("isNotice") boolean isNotice);

    /**
     * Same dealPay path and fields as PaymentModel.payBalance, with the payload mapped to String.
     */
    @FormUrlEncoded
    @POST("/app/trade/pay/dealPay")
    Observable<HttpDataEntity<String>> doPayBalance(@Field("tradeNo") String tradeNo,
                                                    @Field("payPwd") String payPwd);
}
