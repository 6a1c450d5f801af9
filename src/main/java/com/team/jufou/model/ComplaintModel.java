/*
 * Loads complaint reasons, uploads an image to the shared file-upload path, and saves a complaint
 * against a target given by targerType and targerId.
 */
package com.team.jufou.model;

import com.team.jufou.entity.ComplaintResonEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.UploadImageEntity;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface ComplaintModel {

    /**
     * A POST without a body, answered with the reason list.
     */
    @POST("/im/user-complaints/complaitntReson")
    Observable<HttpDataEntity<List<ComplaintResonEntity>>> getComplaintReson();

    /**
     * Every field is a String; a null one is left out of the form body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/im/user-complaints/save")
    Observable<HttpDataEntity<String>> saveComplaint(@Field("type") String type,
                                                     @Field("targerType") String targerType,
                                                     @Field("targerId") String targerId,
                                                     @Field("context") String context,
                                                     @Field("mobile") String mobile,
                                                     @Field("attrs") String attrs);

    /**
     * module is a query parameter on the upload URL; the image part keeps the name and headers it
     * was built with.
     */
    @Multipart
    @POST("/app/alioss/fileUpload")
    Observable<HttpDataEntity<UploadImageEntity>> uploadImage(@Query("module") String module,
                                                              @Part MultipartBody.Part image);
}
