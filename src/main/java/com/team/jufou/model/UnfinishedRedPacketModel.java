/*
 * Declares one form-encoded POST that fetches a page of data for a group, returned as
 * UnfinishedRedEntity. Paging uses the caller's pageSize and pageNum exactly as given, and the
 * request is sent only on subscription.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.UnfinishedRedEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface UnfinishedRedPacketModel {
    @FormUrlEncoded
    @POST("/app/trade/redOrder/getMayReceive")
    Observable<HttpDataEntity<UnfinishedRedEntity>> getMayReceive(
            @Field("groupId") long groupId,
            @Field("pageSize") int pageSize,
            @Field("pageNum") int pageNum
    );
}
