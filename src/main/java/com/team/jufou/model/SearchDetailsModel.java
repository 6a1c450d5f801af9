/*
 * Declares one form-encoded Retrofit POST that sends a friend application with friendId, context
 * and addType fields; all three are strings, and Retrofit omits any passed as null.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface SearchDetailsModel {
    @FormUrlEncoded
    @POST("/im/friend-apply/sendFriendApply")
    Observable<HttpDataEntity<String>> sendFriendApply(@Field("friendId") String friendId,
                                                       @Field("context") String context,
                                                       @Field("addType") String addType);
}
