/*
 * Fetches the user status as a UserEntity with a POST that has no parameters, so Retrofit sends an
 * empty body.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.UserEntity;

import retrofit2.http.POST;

import rx.Observable;

public interface BanExplainModel {

    @POST("/app/user/userStatus")
    Observable<HttpDataEntity<UserEntity>> userStatus();
}
