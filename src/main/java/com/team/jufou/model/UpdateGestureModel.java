/*
 * Declares one form-encoded POST that sends a trade password to the server for checking. The Java
 * parameter oldPwd is posted under the form field name payPwd.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface UpdateGestureModel {
    @FormUrlEncoded
    @POST("/app/user/checkTradePwd")
    Observable<HttpDataEntity<String>> checkTradePwd(
            @Field("payPwd") String oldPwd
    );
}
