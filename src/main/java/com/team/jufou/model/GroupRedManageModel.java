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
 * 群红包管理
 */
public interface GroupRedManageModel {

    /**
     * 获取免抢的群成员
     */
    @GET("/im/group-member/getGroupNotRed")
    Observable<HttpDataEntity<List<GroupDetailsEntity.MembersBean>>> getGroupNotRed(@Query("groupId") long id);

    /**
     * 删除免抢成员
     */
    @FormUrlEncoded
    @POST("/im/group-member/delGroupNotRed")
    Observable<HttpDataEntity<String>> delGroupNotRed(@Field("groupId") long id, @Field("userId") String userId);
}
