/*
 * Two calls keyed by the same code string. doQrCodeGroupDetail sends it as a query parameter and
 * returns an AddGroupEntity. doJoinGroup posts it as a form field and returns a JoinGroupEntity.
 */
package com.team.jufou.model;

import com.team.jufou.entity.AddGroupEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.JoinGroupEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface AddGroupModel {

    @GET("/im/group/qrCodeGroupDetail")
    Observable<HttpDataEntity<AddGroupEntity>> doQrCodeGroupDetail(@Query("code") String code);

    @FormUrlEncoded
    @POST("/im/group/qrJoinGroup")
    Observable<HttpDataEntity<JoinGroupEntity>> doJoinGroup(@Field("code") String code);
}
