/*
 * Declares one parameterless Retrofit GET endpoint that loads the group chat list as GroupEntity
 * items.
 */
package com.team.jufou.model;

import com.team.jufou.entity.GroupEntity;
import com.team.jufou.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.GET;

import rx.Observable;

public interface GroupChatModel {

    /**
     * 群聊天的列表
     */
    @GET("/im/group/newIndex")
    Observable<HttpDataEntity<List<GroupEntity>>> getGroupList();
}
