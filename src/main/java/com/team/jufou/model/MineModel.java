/*
 * Declares one parameterless Retrofit GET returning a UserEntity wrapped in HttpDataEntity.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.UserEntity;

import retrofit2.http.GET;

import rx.Observable;

public interface MineModel {
    @GET("/app/user/info")
    Observable<HttpDataEntity<UserEntity>> getMine();
}
