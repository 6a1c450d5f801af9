/*
 * Declares Retrofit form-POST endpoints for one friend application, all keyed by the application's
 * id: reading its details, blacklisting through it, and accepting it.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.NewFriendEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * addOrMoveBlack picks adding or removing with its isAdd flag, and agreeFriendApply also sends a
 * friendAddType string.
 */
public interface FriendApplicationModel {

    /**
     * 获取申请好友的详情
     */
    @FormUrlEncoded
    @POST("/im/friend-apply/detail")
    Observable<HttpDataEntity<NewFriendEntity>> getApplyDetails(@Field("id") String id);

    /**
     * 拉黑或者加入黑名单
     */
    @FormUrlEncoded
    @POST("/im/friend-apply/addOrMoveBlack")
    Observable<HttpDataEntity<String>> addOrMoveBlack(@Field("id") String id, @Field("isAdd") boolean isAdd);

    /**
     * 同意好友申请
     */
    @FormUrlEncoded
    @POST("/im/friend-apply/agreeFriendApply")
    Observable<HttpDataEntity<String>> agreeFriendApply(@Field("id") String id, @Field("friendAddType") String friendAddType);
}
