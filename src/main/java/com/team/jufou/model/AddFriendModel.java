/*
 * One GET to the friend search path that sends search and addType as query parameters; Retrofit
 * leaves a null value out of the URL.
 */
package com.team.jufou.model;

import com.team.jufou.entity.AddFriendEntity;
import com.team.jufou.entity.HttpDataEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface AddFriendModel {

    @GET("/im/friend/searchFriend")
    Observable<HttpDataEntity<AddFriendEntity>> doSearchFriend(@Query("search") String search,
                                                               @Query("addType") String addType);
}
