/*
 * Retrofit endpoints to read, create, update and delete a user address. Reads and deletes carry
 * the address id in the URL path. Save and update post form fields, and update takes the id
 * followed by the same seven fields as save.
 */
package com.team.jufou.model;

import com.team.jufou.entity.AddressEntity;
import com.team.jufou.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface AddressModel {

    /**
     * Retrofit URL-encodes the path value, and a null id throws IllegalArgumentException when the
     * request is built.
     */
    @GET("/app/user/userAddress/get/{id}")
    Observable<HttpDataEntity<AddressEntity>> getMyAddress(@Path("id") String id);

    @FormUrlEncoded
    @POST("/app/user/userAddress/save")
    Observable<HttpDataEntity<String>> saveAddress(@Field("provinceId") String provinceId,
                                                   @Field("cityId") String cityId,
                                                   @Field("areaId") String areaId,
                                                   @Field("address") String address,
                                                   @Field("name") String name,
                                                   @Field("mobile") String mobile,
                                                   @Field("isDefault") boolean isDefault);

    /**
     * Matches saveAddress field for field after the leading id; isDefault goes out as the text
     * true or false.
     */
    @FormUrlEncoded
    @POST("/app/user/userAddress/update")
    Observable<HttpDataEntity<String>> updateAddress(@Field("id") String id,
                                                     @Field("provinceId") String provinceId,
                                                     @Field("cityId") String cityId,
                                                     @Field("areaId") String areaId,
                                                     @Field("address") String address,
                                                     @Field("name") String name,
                                                     @Field("mobile") String mobile,
                                                     @Field("isDefault") boolean isDefault);

    @POST("/app/user/userAddress/delete/{id}")
    Observable<HttpDataEntity<String>> deleteAddress(@Path("id") String id);
}
