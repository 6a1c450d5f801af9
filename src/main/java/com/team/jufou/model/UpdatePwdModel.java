/*
 * Declares one form-encoded POST that changes the user's password. The old and new values are sent
 * as form fields, and the response carries an untyped Object payload.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface UpdatePwdModel {
    @FormUrlEncoded
    @POST("/app/user/updatePwd")
    Observable<HttpDataEntity<Object>> updatePwd(
            @Field("oldPwd") String oldPwd,
            @Field("newPwd") String newPwd
    );
}
