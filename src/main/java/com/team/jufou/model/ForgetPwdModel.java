/*
 * Declares Retrofit endpoints for password recovery: sending an SMS of a given smsSendType,
 * resetting the login password by mobile, code and new password, resetting by code alone, and a
 * parameterless message request.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Every call returns HttpDataEntity<Object>, so callers get no typed payload; sendPwdMsg is a POST
 * with no form fields.
 */
public interface ForgetPwdModel {

    /**
     * 发送短信接口
     */
    @FormUrlEncoded
    @POST("/app/login/sendMsg")
    Observable<HttpDataEntity<Object>> sendMsg(@Field("mobile") String mobile, @Field("smsSendType") String smsSendType);

    /**
     * 忘记登录密码
     */
    @FormUrlEncoded
    @POST("/app/login/findPwd")
    Observable<HttpDataEntity<Object>> findLoginPwd(@Field("mobile") String mobile, @Field("code") String code, @Field("pwd") String pwd);


    /**
     * 找回密码
     */
    @FormUrlEncoded
    @POST("/app/user/findPwd")
    Observable<HttpDataEntity<Object>> findPwd(@Field("code") String code, @Field("pwd") String pwd);

    /**
     * 忘记支付密码接口
     */
    @POST("/app/user/sendPwdMsg")
    Observable<HttpDataEntity<Object>> sendPwdMsg();

}
