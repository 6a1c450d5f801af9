package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface UpdateGestureModel {
    @GET("/app/user/checkTradePwd")
    Observable<HttpDataEntity<String>> checkTradePwd(
            @Query("payPwd") String oldPwd
    );
}
