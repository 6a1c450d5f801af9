/*
 * Declares Retrofit endpoints for one friend's details screen: loading the friend's profile by
 * group id and friend user id, deleting the friend, and adding or removing them from the
 * blacklist.
 */
package com.team.jufou.model;

import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * doDeleteFriend sends its groupId parameter as the friendUserId form field, and doMoveBlack's
 * isAdd flag picks adding or removing over one endpoint.
 */
public interface DetailedInfoModel {

    /**
     * 获取好友详情
     */
    @GET("/im/friend/details")
    Observable<HttpDataEntity<ContactsEntity>> getFriendDetails(@Query("groupId") String groupId, @Query("friendUserId") String friendUserId);

    /**
     * 删除好友
     */
    @FormUrlEncoded
    @POST("/im/friend/delFriend")
    Observable<HttpDataEntity<String>> doDeleteFriend(@Field("friendUserId") String groupId);

    /**
     * 加入或者移除黑名单
     */
    @FormUrlEncoded
    @POST("/im/friend/moveBlack")
    Observable<HttpDataEntity<String>> doMoveBlack(@Field("friendUserId") String friendUserId, @Field("isAdd") boolean isAdd);
}
