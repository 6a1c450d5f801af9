/*
 * Form-encoded Retrofit calls that request an SMS code and then bind a mobile number with it.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface PhoneSettingModel {
    /**
     * Same field names as LoginModel.sendCode, but under /app/user rather than /app/login.
     */
    @FormUrlEncoded
    @POST("/app/user/sendMsg")
    Observable<HttpDataEntity<String>> sendCode(@Field("mobile") String phone,
                                                @Field("smsSendType") String smsSendType);

    @FormUrlEncoded
    @POST("/app/user/updateMobile")
    Observable<HttpDataEntity<String>> doBindPhone(@Field("mobile") String phone,
                                                   @Field("code") String code);
}
