/*
 * Declares Retrofit form-POST endpoints for a group's mute list: loading the muted members and
 * unmuting one member.
 */
package com.team.jufou.model;

import com.team.jufou.entity.ForbiddenEntity;
import com.team.jufou.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Both calls identify the group by a numeric long groupId, and the member to unmute is sent as the
 * memberId string.
 */
public interface ForbiddenModel {

    /**
     * 禁言列表
     */
    @FormUrlEncoded
    @POST("/im/group-member/forbiddenLists")
    Observable<HttpDataEntity<List<ForbiddenEntity>>> getForbiddenList(@Field("groupId") long groupId);

    /**
     * 移除禁言
     */
    @FormUrlEncoded
    @POST("/im/group-member/delForbidden")
    Observable<HttpDataEntity<String>> removeForbidden(@Field("groupId") long groupId, @Field("memberId") String memberId);
}
