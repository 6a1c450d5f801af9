/*
 * Declares a single form-encoded Retrofit call that sets a friend's remark, mobile and description
 * in one request.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface MarkModel {
    /**
     * friendUserId is a long sent as decimal text; Retrofit leaves a null remark, mobile or des
     * out of the form body.
     */
    @FormUrlEncoded
    @POST("/im/friend/setFriendRemark")
    Observable<HttpDataEntity<String>> setFriendRemark(@Field("friendUserId") long userId,
                                                       @Field("remark") String remark,
                                                       @Field("mobile") String mobile,
                                                       @Field("des") String des);
}
