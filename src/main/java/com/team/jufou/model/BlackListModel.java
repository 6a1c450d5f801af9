/*
 * Lists blocked friends as BlackListEntity items and removes one by id. removeBlack does the
 * removal with a GET that sends id as a query parameter.
 */
package com.team.jufou.model;

import com.team.jufou.entity.BlackListEntity;
import com.team.jufou.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface BlackListModel {

    @GET("/im/friend-black/index")
    Observable<HttpDataEntity<List<BlackListEntity>>> getBlackList();

    @GET("/im/friend-black/delFriendBlack")
    Observable<HttpDataEntity<String>> removeBlack(@Query("id") String id);
}
