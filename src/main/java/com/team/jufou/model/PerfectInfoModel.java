/*
 * Retrofit calls for an upload and a profile save: the upload returns an UploadImageEntity, and
 * doAddInfo sends headImg, nickName and sex as form fields.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.UploadImageEntity;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface PerfectInfoModel {
    /**
     * Multipart request: module travels in the query string while the file part forms the body.
     */
    @Multipart
    @POST("/app/alioss/fileUpload")
    Observable<HttpDataEntity<UploadImageEntity>> uploadHeader(@Query("module") String module,
                                                               @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("/app/user/addInfo")
    Observable<HttpDataEntity<String>> doAddInfo(@Field("headImg") String headImg,
                                                 @Field("nickName") String nickName,
                                                 @Field("sex") String sex);
}
