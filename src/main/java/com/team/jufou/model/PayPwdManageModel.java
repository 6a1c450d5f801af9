/*
 * Declares one form-encoded Retrofit POST that sends the old and new pay passwords together as
 * oldPayPwd and newPayPwd fields.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface PayPwdManageModel {
    @FormUrlEncoded
    @POST("/app/user/updatePayPwd")
    Observable<HttpDataEntity<String>> updatePayPwd(@Field("oldPayPwd") String oldPayPwd,
                                                    @Field("newPayPwd") String newPayPwd);
}
