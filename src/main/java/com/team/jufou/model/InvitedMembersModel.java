/*
 * Declares Retrofit endpoints for inviting friends into a group: loading the group's current
 * members, loading the friend list, and posting the invitation.
 */
package com.team.jufou.model;

import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface InvitedMembersModel {

    /**
     * 获取群里的成员列表
     */
    @GET("/im/group-member/index")
    Observable<HttpDataEntity<List<GroupDetailsEntity.MembersBean>>> getGroupMember(@Query("groupId") long groupId);

    /**
     * 获取好友列表
     */
    @GET("/im/friend/lists")
    Observable<HttpDataEntity<List<ContactsEntity>>> getFriendList();

    /**
     * 邀请用户加入群聊
     */
    @FormUrlEncoded
    @POST("/im/group/inviteMemberUser")
    Observable<HttpDataEntity<String>> inviteMemberUser(@Field("groupId") long groupId, @Field("memberUserIds") List<String> userIds);
}
