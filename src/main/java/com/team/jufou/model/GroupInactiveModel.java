/*
 * Declares Retrofit form-POST endpoints that load a group's active members and remove members from
 * the group, both keyed by the long group id.
 */
package com.team.jufou.model;

import com.team.jufou.entity.GroupMemberEntity;
import com.team.jufou.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Each method's id parameter is sent as the groupId field, and deleteMembers sends userId as a
 * single string.
 */
public interface GroupInactiveModel {

    /**
     * 删除群成员
     */
    @FormUrlEncoded
    @POST("/im/group-member/delGroupMember")
    Observable<HttpDataEntity<String>> deleteMembers(@Field("groupId") long id, @Field("userId") String userId);

    /**
     * 活跃群成员
     */
    @FormUrlEncoded
    @POST("/im/group-member/groupActiveUserList")
    Observable<HttpDataEntity<List<GroupMemberEntity>>> getActiveUserList(@Field("groupId") long id);
}
