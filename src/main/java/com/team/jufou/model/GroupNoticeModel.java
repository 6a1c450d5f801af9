/*
 * Declares one Retrofit form-POST endpoint that sets a group's announcement, sending the long
 * group id as groupId and the text as notices.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface GroupNoticeModel {

    /**
     * 设置群公告
     */
    @FormUrlEncoded
    @POST("/im/group-set/setGroupNotice")
    Observable<HttpDataEntity<String>> setGroupNotice(@Field("groupId") long id, @Field("notices") String notices);
}
