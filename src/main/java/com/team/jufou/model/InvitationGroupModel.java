package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.InvitationGroupEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 邀请入群的model
 */
public interface InvitationGroupModel {

    /**
     * 获取群邀请的详情
     */
    @GET("/im/group-member/queryUserInviteDetail")
    Observable<HttpDataEntity<InvitationGroupEntity>> getInviteDetail(@Query("applyId") int applyId);

    /**
     * 加入群聊
     */
    @FormUrlEncoded
    @POST("/im/group-member/joinGroupByInvite")
    Observable<HttpDataEntity<String>> joinGroupByInvite(@Field("applyId") int applyId);
}
