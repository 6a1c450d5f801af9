/*
 * Retrofit calls for viewing and managing one group, most keyed by its long id. The avatar is
 * changed in two calls: uploadHeader posts an image as multipart, and modifyGroupHead then posts
 * headImg as a plain string.
 */
package com.team.jufou.model;

import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.GroupNoticeEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.UploadImageEntity;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface ChatInfoModel {

    /**
     * isPage is sent as true or false. ChatModel.getGroupDetails reads queryGroupInfo instead, for
     * the same entity type.
     */
    @GET("/im/group/queryGroupDetail")
    Observable<HttpDataEntity<GroupDetailsEntity>> getGroupDetails(@Query("groupId") long groupId,
                                                                   @Query("isPage") boolean isPage);

    /**
     * Only reads, yet it is a form POST carrying groupId.
     */
    @FormUrlEncoded
    @POST("/im/group-set/getGroupNotice")
    Observable<HttpDataEntity<GroupNoticeEntity>> getGroupNotice(@Field("groupId") long groupId);

    /**
     * The group id goes out under the field name id rather than groupId, as it also does in
     * modifyGroupHead.
     */
    @FormUrlEncoded
    @POST("/im/group/modifyGroupName")
    Observable<HttpDataEntity<String>> modifyGroupName(@Field("id") long groupId,
                                                       @Field("name") String name);

    @FormUrlEncoded
    @POST("/im/group/modifyGroupHead")
    Observable<HttpDataEntity<String>> modifyGroupHead(@Field("id") long groupId,
                                                       @Field("headImg") String headImg);

    /**
     * Same upload path as ComplaintModel.uploadImage. module goes in the query string, while the
     * image travels as a part with its own headers.
     */
    @Multipart
    @POST("/app/alioss/fileUpload")
    Observable<HttpDataEntity<UploadImageEntity>> uploadHeader(@Query("module") String module,
                                                               @Part MultipartBody.Part image);

    @FormUrlEncoded
    @POST("/im/group-set/groupCleanTime")
    Observable<HttpDataEntity<String>> groupCleanTime(@Field("groupId") long groupId,
                                                      @Field("cleanTime") int cleanTime);

    @FormUrlEncoded
    @POST("/im/group-member/modifyName")
    Observable<HttpDataEntity<String>> modifyGroupNickName(@Field("groupId") long groupId,
                                                           @Field("name") String name);

    /**
     * Dismissal is a GET with groupId in the query.
     */
    @GET("/im/group/dismissGroup")
    Observable<HttpDataEntity<String>> dismissGroup(@Query("groupId") long groupId);

    @FormUrlEncoded
    @POST("/im/group-member/userOutGroup")
    Observable<HttpDataEntity<String>> userOutGroup(@Field("groupId") long groupId);

    /**
     * switchName picks the setting, and isOpen is sent as true or false against the record given
     * by id.
     */
    @FormUrlEncoded
    @POST("/im/group-member/setGroupMemberSwitch")
    Observable<HttpDataEntity<String>> setGroupMemberSwitch(@Field("id") long id,
                                                            @Field("switchName") String switchName,
                                                            @Field("isOpen") boolean isOpen);
}
