/*
 * Declares Retrofit endpoints for a group's helpers: reading helper details, renaming, changing
 * the image, resetting the key, deleting and adding a helper. Every call carries the group's long
 * groupId; renaming and image changes also send both gaId and gauId, while reset and delete send
 * only gauId.
 */
package com.team.jufou.model;

import com.team.jufou.entity.GroupHelperDetailsEntity;
import com.team.jufou.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * updateName posts aideName as the form field name, updateLogo posts imgURL as img, and addHelper
 * here takes aideId as a String.
 */
public interface GroupHelperDetailsModel {

    /**
     * 更新助手的名字
     */
    @FormUrlEncoded
    @POST("/im/groupAide/updateName")
    Observable<HttpDataEntity<Object>> updateName(@Field("groupId") long groupId, @Field("name") String aideName
            , @Field("gaId") String gaId, @Field("gauId") String gauId);

    /**
     * 群助手的详情
     */
    @GET("/im/groupAide/groupAideUse")
    Observable<HttpDataEntity<GroupHelperDetailsEntity>> getHelperDetails(@Query("groupId") long groupId);

    /**
     * 群助手的重置密钥
     */
    @FormUrlEncoded
    @POST("/im/groupAide/restKey")
    Observable<HttpDataEntity<Object>> restHelper(@Field("groupId") long groupId, @Field("gauId") String gauId);

    /**
     * 删除助手
     */
    @FormUrlEncoded
    @POST("/im/groupAide/del")
    Observable<HttpDataEntity<Object>> deleteHelper(@Field("groupId") long groupId, @Field("gauId") String gauId);

    /**
     * 添加助手
     */
    @FormUrlEncoded
    @POST("/im/groupAide/addAide")
    Observable<HttpDataEntity<Object>> addHelper(@Field("groupId") long groupId, @Field("aideId") String aideId);

    /**
     * 更新头像
     */
    @FormUrlEncoded
    @POST("im/groupAide/updateImg")
    Observable<HttpDataEntity<Object>> updateLogo(@Field("groupId") long groupId, @Field("img") String imgURL, @Field("gaId") String gaId, @Field("gauId") String gauId);
}
