/*
 * Loads a group's members through the shared member-index path and mutes chosen ones with
 * addForbidden.
 */
package com.team.jufou.model;

import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ChoiceForbiddenModel {

    @GET("/im/group-member/index")
    Observable<HttpDataEntity<List<GroupDetailsEntity.MembersBean>>> getGroupMember(@Query("groupId") long groupId);

    /**
     * memberId is a single String, so several members must be packed into it by the caller. time
     * is an int whose unit the server defines.
     */
    @FormUrlEncoded
    @POST("/im/group-member/addForbidden")
    Observable<HttpDataEntity<String>> addForbidden(@Field("groupId") long groupId,
                                                    @Field("memberId") String memberId,
                                                    @Field("time") int time);
}
