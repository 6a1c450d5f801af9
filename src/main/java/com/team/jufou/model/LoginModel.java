/*
 * Describes, for Retrofit, the sign-in calls: four routes that each yield a LoginEntity (mobile
 * plus code, one-click token, mobile plus password, WeChat code), along with the code request, the
 * area list and push-id registration. Every method returns an RxJava Observable of the
 * HttpDataEntity wrapper, and the form-encoded ones send their arguments as the named form fields.
 */
package com.team.jufou.model;

import com.team.jufou.entity.AreasEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.LoginEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Paths begin with a slash, so Retrofit resolves them against the host root of the base URL.
 */
public interface LoginModel {
    @FormUrlEncoded
    @POST("/app/login")
    Observable<HttpDataEntity<LoginEntity>> doLogin(@Field("mobile") String phone,
                                                    @Field("code") String code);

    @FormUrlEncoded
    @POST("/app/login/oneClickLogin")
    Observable<HttpDataEntity<LoginEntity>> doOneKeyLogin(@Field("token") String token);

    @FormUrlEncoded
    @POST("/app/login/pwdLogin")
    Observable<HttpDataEntity<LoginEntity>> doPwdLogin(@Field("mobile") String phone,
                                                       @Field("pwd") String pwd);

    @GET("/app/common/areas")
    Observable<HttpDataEntity<List<AreasEntity>>> getAreas();

    @FormUrlEncoded
    @POST("/app/login/sendMsg")
    Observable<HttpDataEntity<String>> sendCode(@Field("mobile") String phone,
                                                @Field("smsSendType") String smsSendType);

    @FormUrlEncoded
    @POST("/app/login/newWeChatLogin")
    Observable<HttpDataEntity<LoginEntity>> weChatLogin(@Field("code") String code);

    @FormUrlEncoded
    @POST("/app/user/savePushId")
    Observable<HttpDataEntity<Object>> savePushId(@Field("appType") String appType,
                                                  @Field("pushId") String pushId);
}
