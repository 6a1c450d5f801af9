/*
 * Declares one form-encoded Retrofit POST that sends pwd; the Object payload type leaves the
 * response data unmapped.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface SettingPwdModel {
    @FormUrlEncoded
    @POST("/app/user/setPwd")
    Observable<HttpDataEntity<Object>> setPwd(@Field("pwd") String pwd);
}
