/*
 * Posts a ban appeal as five string form fields; Retrofit leaves a null argument out of the form
 * body rather than sending it empty.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ApplyUnsealModel {

    @FormUrlEncoded
    @POST("/im/banappeal/banAppeal")
    Observable<HttpDataEntity<Object>> banAppeal(@Field("type") String type,
                                                 @Field("groupId") String groupId,
                                                 @Field("context") String context,
                                                 @Field("mobile") String mobile,
                                                 @Field("attrs") String attrs);
}
