/*
 * Retrofit calls for a paged collection listing, filtered by a type string, and for removing
 * entries by id.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.MyCollectionEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface MyCollectionModel {
    @GET("/app/user/collection/page")
    Observable<HttpDataEntity<MyCollectionEntity>> getCollection(@Query("current") int current,
                                                                 @Query("size") int size,
                                                                 @Query("type") String type);

    /**
     * Retrofit emits one id field per list element, so several entries go in one request; an empty
     * list sends no id field at all.
     */
    @FormUrlEncoded
    @POST("/app/user/collection/delete")
    Observable<HttpDataEntity<String>> removeCollection(@Field("id") List<String> id);
}
