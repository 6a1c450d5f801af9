/*
 * Lists the user's bank cards and deletes one. deleteBank puts the numeric id in the path and
 * posts tradePwd as a form field, so the deletion needs the trade password.
 */
package com.team.jufou.model;

import com.team.jufou.entity.BankListEntity;
import com.team.jufou.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface BankModel {

    // 获取用户银行卡列表
    @GET("/app/user/bankCard/list")
    Observable<HttpDataEntity<BankListEntity>> getBankList();

    // 删除用户银行卡
    @FormUrlEncoded
    @POST("/app/user/bankCard/delete/{id}")
    Observable<HttpDataEntity<String>> deleteBank(@Path("id") int id, @Field("tradePwd") String tradePwd);
}
