/*
 * Declares one form-encoded POST to the ban-appeal index endpoint. It sends type and groupId as
 * strings and returns the appeal details wrapped in HttpDataEntity once the Observable is
 * subscribed.
 */
package com.team.jufou.model;

import com.team.jufou.entity.AppealDetailsEntity;
import com.team.jufou.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface UnsealDetailsModel {
    @FormUrlEncoded
    @POST("/im/banappeal/index")
    Observable<HttpDataEntity<AppealDetailsEntity>> banAppealDetails(
            @Field("type") String type,
            @Field("groupId") String groupId
    );
}
