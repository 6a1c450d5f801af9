package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 群管理的model
 */
public interface GroupManageModel {

    /**
     * 群升级
     */
    @GET("/im/group/groupUpGrad")
    Observable<HttpDataEntity<String>> groupUpGrad(@Query("groupId") long groupId);

    /**
     * 总开关的接口
     */
    @FormUrlEncoded
    @POST("/im/group-set/setGroupSwitch")
    Observable<HttpDataEntity<String>> setGroupSwitch(@Field("id") long id, @Field("switchName") String name, @Field("isOpen") boolean isOpen);
}
