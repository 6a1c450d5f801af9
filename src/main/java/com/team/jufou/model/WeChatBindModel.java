/*
 * Declares two form-encoded POSTs for phone binding. sendCode requests an SMS code for a mobile
 * number and an smsSendType. doBindPhone submits the mobile, a code and a unionIdToken and returns
 * a LoginEntity.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.LoginEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface WeChatBindModel {
    @FormUrlEncoded
    @POST("/app/login/sendMsg")
    Observable<HttpDataEntity<String>> sendCode(
            @Field("mobile") String phone,
            @Field("smsSendType") String type
    );

    @FormUrlEncoded
    @POST("/app/login/addMobile")
    Observable<HttpDataEntity<LoginEntity>> doBindPhone(
            @Field("mobile") String phone,
            @Field("code") String code,
            @Field("unionIdToken") String unionIdToken
    );
}
