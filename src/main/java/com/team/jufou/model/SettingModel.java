/*
 * Declares one form-encoded Retrofit POST to loginOut that sends the given token as its only
 * field.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface SettingModel {
    @FormUrlEncoded
    @POST("/app/login/loginOut")
    Observable<HttpDataEntity<String>> loginOut(@Field("token") String token);
}
