/*
 * Reads the pending friend-application count as a String, and the friend list from the same path
 * ChoiceUserModel uses.
 */
package com.team.jufou.model;

import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.GET;

import rx.Observable;

public interface ContactsModel {

    @GET("/im/friend-apply/applyNum")
    Observable<HttpDataEntity<String>> applyNum();

    @GET("/im/friend/lists")
    Observable<HttpDataEntity<List<ContactsEntity>>> getFriendList();
}
