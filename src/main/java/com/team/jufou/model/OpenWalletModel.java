/*
 * Retrofit calls for opening a wallet in two steps, then reading the balance. sendCode and
 * openWallet take the same realName, idCard and mobile fields, and openWallet adds the code.
 */
package com.team.jufou.model;

import com.team.jufou.entity.BalanceEntity;
import com.team.jufou.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface OpenWalletModel {
    @FormUrlEncoded
    @POST("/app/user/sendOpenWalletSms")
    Observable<HttpDataEntity<String>> sendCode(@Field("realName") String name,
                                                @Field("idCard") String id,
                                                @Field("mobile") String phone);

    /**
     * Carries the realName, idCard and mobile fields that sendCode sends, plus the code field.
     */
    @FormUrlEncoded
    @POST("/app/user/openWallet")
    Observable<HttpDataEntity<String>> openWallet(@Field("realName") String name,
                                                  @Field("idCard") String id,
                                                  @Field("mobile") String phone,
                                                  @Field("code") String code);

    @GET("/app/user/getBalance")
    Observable<HttpDataEntity<BalanceEntity>> getBalance();
}
