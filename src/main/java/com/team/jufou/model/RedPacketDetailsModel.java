/*
 * Declares one Retrofit GET for a RedDetailsEntity, keyed by both redId and orderNo in the query
 * string; Retrofit omits a null value from the URL.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.RedDetailsEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface RedPacketDetailsModel {
    @GET("/app/trade/redOrder/redDetial")
    Observable<HttpDataEntity<RedDetailsEntity>> getRedDetails(@Query("redId") String redId,
                                                               @Query("orderNo") String orderNo);
}
