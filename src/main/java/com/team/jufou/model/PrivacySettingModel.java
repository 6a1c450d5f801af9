/*
 * Retrofit calls that read a PrivacyEntity and flip one named switch at a time.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.PrivacyEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface PrivacySettingModel {
    @GET("/im/user-privacy/index")
    Observable<HttpDataEntity<PrivacyEntity>> getPrivacy();

    /**
     * switchName selects the setting and isOpen is written as true or false, so one request
     * changes one switch.
     */
    @FormUrlEncoded
    @POST("/im/user-privacy/userPrivacySwitch")
    Observable<HttpDataEntity<String>> updatePrivacy(@Field("switchName") String switchName,
                                                     @Field("isOpen") boolean isOpen);
}
