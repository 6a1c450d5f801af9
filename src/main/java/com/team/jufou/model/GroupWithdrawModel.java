package com.team.jufou.model;

import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 退群的model
 */
public interface GroupWithdrawModel {

    /**
     * 获取退群的列表
     */
    @GET("/im/group-member/groupOutLists")
    Observable<HttpDataEntity<List<GroupDetailsEntity.MembersBean>>> getGroupWithdraw(@Query("groupId") long groupId, @Query("outType") String outType);
}
