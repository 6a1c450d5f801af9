/*
 * getAuthInfo reads the balance path, the same one AddBankModel.getBalance uses. doAuth posts
 * realName and idCard to the real-name auth path.
 */
package com.team.jufou.model;

import com.team.jufou.entity.BalanceEntity;
import com.team.jufou.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface AuthenticationModel {

    @GET("/app/user/getBalance")
    Observable<HttpDataEntity<BalanceEntity>> getAuthInfo();

    @FormUrlEncoded
    @POST("/app/user/realNameAuth")
    Observable<HttpDataEntity<String>> doAuth(@Field("realName") String realName, @Field("idCard") String idCard);
}
