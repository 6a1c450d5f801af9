/*
 * Lists friends to pick from and creates a group from the picked user ids.
 */
package com.team.jufou.model;

import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.GroupEntity;
import com.team.jufou.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface ChoiceUserModel {

    @GET("/im/friend/lists")
    Observable<HttpDataEntity<List<ContactsEntity>>> getFriendList();

    /**
     * Retrofit sends one userIds entry per list element, so ids a and b become
     * userIds=a&userIds=b, and an empty list sends none.
     */
    @FormUrlEncoded
    @POST("/im/group/createGroup")
    Observable<HttpDataEntity<GroupEntity>> createGroup(@Field("userIds") List<String> userIds);
}
