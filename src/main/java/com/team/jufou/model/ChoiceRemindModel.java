/*
 * Only loads a group's member list, from the member-index path also used by AddManagerModel,
 * ChoiceForbiddenModel and DeleteMembersModel.
 */
package com.team.jufou.model;

import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ChoiceRemindModel {

    @GET("/im/group-member/index")
    Observable<HttpDataEntity<List<GroupDetailsEntity.MembersBean>>> getGroupMember(@Query("groupId") long groupId);
}
