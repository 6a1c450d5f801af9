/*
 * Form-encoded Retrofit calls that list friend applications and then accept or delete one by its
 * string id.
 */
package com.team.jufou.model;

import com.team.jufou.entity.ApplyEntity;
import com.team.jufou.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface NewFriendModel {
    /**
     * Only a size field is sent; there is no page number, so the request carries no offset.
     */
    @FormUrlEncoded
    @POST("/im/friend-apply/index")
    Observable<HttpDataEntity<ApplyEntity>> getApplyList(@Field("size") int size);

    @FormUrlEncoded
    @POST("/im/friend-apply/agreeFriendApply")
    Observable<HttpDataEntity<String>> agreeFriendApply(@Field("id") String id);

    @FormUrlEncoded
    @POST("/im/friend-apply/delFriendApply")
    Observable<HttpDataEntity<String>> deleteApply(@Field("id") String id);
}
