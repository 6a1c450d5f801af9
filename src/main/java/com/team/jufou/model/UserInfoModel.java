/*
 * Declares the user-profile endpoints: form-encoded POSTs that update single profile fields, a GET
 * that reads the full UserEntity, calls that bind or unbind WeChat, and a multipart image upload.
 * Every call returns an RxJava Observable that sends its request only when subscribed.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.UploadImageEntity;
import com.team.jufou.entity.UserEntity;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface UserInfoModel {
    /**
     * Every update method posts to the same /app/user/update path with a different form field, so
     * each call changes only the field or fields it names.
     */
    @FormUrlEncoded
    @POST("/app/user/update")
    Observable<HttpDataEntity<String>> updateNickName(
            @Field("nickName") String nickName
    );

    @FormUrlEncoded
    @POST("/app/user/update")
    Observable<HttpDataEntity<String>> updateBirthday(
            @Field("birthday") String birthday
    );

    /**
     * The value travels under the form field account, not under the Java name id.
     */
    @FormUrlEncoded
    @POST("/app/user/update")
    Observable<HttpDataEntity<String>> updateId(
            @Field("account") String id
    );

    @FormUrlEncoded
    @POST("/app/user/update")
    Observable<HttpDataEntity<String>> updateSex(
            @Field("sex") String sex
    );

    /**
     * Province, city and area ids go together in one request, so the three parts of the address
     * are updated at once.
     */
    @FormUrlEncoded
    @POST("/app/user/update")
    Observable<HttpDataEntity<String>> updateAddress(
            @Field("provinceId") String provinceId,
            @Field("cityId") String cityId,
            @Field("areaId") String areaId
    );

    /**
     * The header value is posted as headImg; an id returned by uploadImage is a likely source, but
     * this method accepts any string.
     */
    @FormUrlEncoded
    @POST("/app/user/update")
    Observable<HttpDataEntity<String>> updateHeader(
            @Field("headImg") String headId
    );

    @GET("/app/user/info")
    Observable<HttpDataEntity<UserEntity>> getUserInfo();

    @FormUrlEncoded
    @POST("/app/user/bindWeChat")
    Observable<HttpDataEntity<String>> bindWeChat(
            @Field("code") String code
    );

    @POST("/app/user/unbindWeChat")
    Observable<HttpDataEntity<String>> unbindWeChat();

    /**
     * Multipart body, so the image goes as a part while module stays in the URL query string.
     */
    @Multipart
    @POST("/app/alioss/fileUpload")
    Observable<HttpDataEntity<UploadImageEntity>> uploadImage(
            @Query("module") String module,
            @Part MultipartBody.Part image
    );
}
