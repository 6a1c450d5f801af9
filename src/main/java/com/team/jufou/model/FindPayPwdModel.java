/*
 * Declares Retrofit form-POST endpoints for the payment password: requesting a verification SMS
 * for a mobile number, resetting the password, and setting it.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The reset call sends its verification code as smsCode, while setPayPwd sends it as code and also
 * sends the mobile number.
 */
public interface FindPayPwdModel {

    /**
     * 验证手机号是否支付为空
     */
    @FormUrlEncoded
    @POST("/app/user/sendTradePwdSms")
    Observable<HttpDataEntity<String>> sendCode(@Field("mobile") String mobile,@Field("isSetTradePwd") boolean isSetTradePwd);

    /**
     * 找回支付密码
     */
    @FormUrlEncoded
    @POST("/app/user/reSetPayPwd")
    Observable<HttpDataEntity<String>> retrievePayPwd(@Field("payPwd") String payPwd, @Field("smsCode") String smsCode);

    /**
     * 设置支付密码
     */
    @FormUrlEncoded
    @POST("/app/user/setPayPwd")
    Observable<HttpDataEntity<String>> setPayPwd(@Field("mobile") String mobile, @Field("payPwd") String payPwd, @Field("code") String code);
}
