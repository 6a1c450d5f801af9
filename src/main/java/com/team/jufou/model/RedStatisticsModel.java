/*
 * Retrofit GETs for a user's red records and their totals, both filtered by the same userRedType
 * string.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.UserRedCountEntity;
import com.team.jufou.entity.UserRedRecordEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface RedStatisticsModel {
    /**
     * Paged with pageSize and pageNum, unlike the current and size names used by the order and
     * goods lists.
     */
    @GET("/app/trade/redOrder/userReds")
    Observable<HttpDataEntity<UserRedRecordEntity>> getUserReds(@Query("pageSize") int pageSize,
                                                                @Query("pageNum") int pageNum,
                                                                @Query("userRedType") String userRedType);

    @GET("/app/trade/redOrder/userRedCount")
    Observable<HttpDataEntity<UserRedCountEntity>> getUserRedCount(@Query("userRedType") String userRedType);
}
