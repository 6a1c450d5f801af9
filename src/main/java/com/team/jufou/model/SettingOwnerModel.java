/*
 * Retrofit calls that list a group's members and then transfer the group to one of them by
 * memberUserId.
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

public interface SettingOwnerModel {
    @GET("/im/group-member/index")
    Observable<HttpDataEntity<List<GroupDetailsEntity.MembersBean>>> getGroupMember(@Query("groupId") long groupId);

    /**
     * groupId is a long while memberUserId is a String, though both end up as form text.
     */
    @FormUrlEncoded
    @POST("/im/group/transferGroup")
    Observable<HttpDataEntity<String>> transferGroup(@Field("groupId") long groupId,
                                                     @Field("memberUserId") String memberUserId);
}
