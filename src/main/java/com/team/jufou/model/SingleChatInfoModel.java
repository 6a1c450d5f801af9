/*
 * Retrofit calls for one friend's chat settings: reading a ContactsEntity, and changing a named
 * switch or the message clean time. Every call keys the friend by friendUserId as a long.
 */
package com.team.jufou.model;

import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface SingleChatInfoModel {
    @GET("/im/friend/details")
    Observable<HttpDataEntity<ContactsEntity>> getSingleDetails(@Query("friendUserId") long userId);

    @FormUrlEncoded
    @POST("/im/friend/friendSetSwitch")
    Observable<HttpDataEntity<String>> setSetSingleSwitch(@Field("friendUserId") long userId,
                                                          @Field("switchName") String switchName,
                                                          @Field("isOpen") boolean isOpen);

    /**
     * cleanTime is an int sent as decimal text, with no range check in this code.
     */
    @FormUrlEncoded
    @POST("/im/friend/msgCleanTime")
    Observable<HttpDataEntity<String>> setSingleCleanTime(@Field("friendUserId") long userId,
                                                          @Field("cleanTime") int cleanTime);
}
