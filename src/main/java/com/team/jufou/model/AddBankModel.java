/*
 * Declares the Retrofit endpoints for adding a bank card. sendCode posts the card, phone and
 * identity fields, and the two save methods post the same five fields plus code, differing only in
 * path. getBalance reads a BalanceEntity. Each call returns an RxJava Observable wrapping
 * HttpDataEntity.
 */
package com.team.jufou.model;

import com.team.jufou.entity.BalanceEntity;
import com.team.jufou.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * sendCode lists idCard before realName, while both save methods list realName first. All are
 * Strings, so swapped arguments still compile and send the wrong values.
 */
public interface AddBankModel {

    // 发送验证码
    @FormUrlEncoded
    @POST("/app/user/bankCard/sendMsg")
    Observable<HttpDataEntity<String>> sendCode(@Field("bankNo") String bankNo,
                                                @Field("mobile") String mobile,
                                                @Field("idCard") String idCard,
                                                @Field("realName") String realName);

    /**
     * Uses the same path as AuthenticationModel.getAuthInfo, so both decode the same BalanceEntity
     * reply.
     */
    @GET("/app/user/getBalance")
    Observable<HttpDataEntity<BalanceEntity>> getBalance();

    // 有实名添加新的银行卡
    @FormUrlEncoded
    @POST("/app/user/bankCard/save")
    Observable<HttpDataEntity<String>> doAuthBindBank(@Field("bankNo") String bankNo,
                                                      @Field("mobile") String mobile,
                                                      @Field("realName") String realName,
                                                      @Field("idCard") String idCard,
                                                      @Field("code") String code);

    // 无实名添加新的银行卡
    @FormUrlEncoded
    @POST("/app/user/bankCard/noRealNameSave")
    Observable<HttpDataEntity<String>> doUnAuthBindBank(@Field("bankNo") String bankNo,
                                                        @Field("mobile") String mobile,
                                                        @Field("realName") String realName,
                                                        @Field("idCard") String idCard,
                                                        @Field("code") String code);
}
