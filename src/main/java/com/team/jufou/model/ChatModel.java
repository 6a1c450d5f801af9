/*
 * Calls for a chat view, keyed by friend user id, group id or red packet id as longs. Group detail
 * here comes from queryGroupInfo, not the queryGroupDetail path ChatInfoModel uses.
 */
package com.team.jufou.model;

import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.RedDetailsEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ChatModel {

    @GET("/im/friend/details")
    Observable<HttpDataEntity<ContactsEntity>> getSingleDetails(@Query("friendUserId") long friendUserId);

    @GET("/im/group/queryGroupInfo")
    Observable<HttpDataEntity<GroupDetailsEntity>> getGroupDetails(@Query("groupId") long groupId);

    /**
     * Posts redId to grabRedEnvelope and returns the result as a RedDetailsEntity.
     */
    @FormUrlEncoded
    @POST("/app/trade/redOrder/grabRedEnvelope")
    Observable<HttpDataEntity<RedDetailsEntity>> openRedPacket(@Field("redId") long redId);

    /**
     * type and sourceType are ints whose codes the server defines. context and the two id fields
     * are plain strings.
     */
    @FormUrlEncoded
    @POST("/app/user/collection/save")
    Observable<HttpDataEntity<Object>> saveCollection(@Field("targerId") String targerId,
                                                      @Field("type") int type,
                                                      @Field("context") String context,
                                                      @Field("sourceType") int sourceType,
                                                      @Field("sourceId") String sourceId);

    @FormUrlEncoded
    @POST("/im/group-set/closeGroupNotice")
    Observable<HttpDataEntity<String>> closeGroupNotice(@Field("groupId") long groupId);
}
