/*
 * Declares Retrofit endpoints that list a group's helpers and add one helper to the group.
 */
package com.team.jufou.model;

import com.team.jufou.entity.GroupHelperEntity;
import com.team.jufou.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * addHelper posts to the same addAide path as GroupHelperDetailsModel.addHelper but takes aideId
 * as an int rather than a String.
 */
public interface GroupHelperModel {

    /**
     * 获取群助手
     */
    @GET("/im/groupAide/findGroupAide")
    Observable<HttpDataEntity<List<GroupHelperEntity>>> getHelper(@Query("groupId") long groupId);

    /**
     * 添加群助手
     */
    @FormUrlEncoded
    @POST("/im/groupAide/addAide")
    Observable<HttpDataEntity<Object>> addHelper(@Field("groupId") long groupId, @Field("aideId") int aideId);
}
