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

/**
 * 群管理员设置
 */
public interface GroupSetManagerModel {

    /**
     * 管理员列表
     */
    @GET("/im/group-member/groupManagerList")
    Observable<HttpDataEntity<List<GroupDetailsEntity.MembersBean>>> getManagerList(@Query("groupId") long groupId);

    /**
     * 删除管理员
     */
    @FormUrlEncoded
    @POST("/im/group-member/removeGroupManager")
    Observable<HttpDataEntity<String>> deleteManager(@Field("groupId") long groupId, @Field("managerUserIds") String ManagerUserIds);
}
