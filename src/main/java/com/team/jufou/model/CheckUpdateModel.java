/*
 * Asks for update info with appType and the app version; the Java parameter named version is sent
 * as versionCode.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.UpdateEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface CheckUpdateModel {

    @GET("/app/common/appVersion/check")
    Observable<HttpDataEntity<UpdateEntity>> doCheckUpdate(@Query("appType") String appType,
                                                           @Query("versionCode") String version);
}
