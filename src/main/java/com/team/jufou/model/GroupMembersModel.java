package com.team.jufou.model;

import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 群成员的model
 */
public interface GroupMembersModel {

    /**
     * 群成员列表
     */
    @GET("/im/group-member/index")
    Observable<HttpDataEntity<List<GroupDetailsEntity.MembersBean>>> getGroupMember(@Query("groupId") long id);
}
