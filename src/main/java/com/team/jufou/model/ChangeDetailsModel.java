/*
 * Loads the record categories and pages through the user's account records, filtered by tradeType.
 */
package com.team.jufou.model;

import com.team.jufou.entity.ChangeClassifyEntity;
import com.team.jufou.entity.ChangeDetailsEntity;
import com.team.jufou.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ChangeDetailsModel {

    @GET("/app/user/userRecord/getTypeList")
    Observable<HttpDataEntity<List<ChangeClassifyEntity>>> getTypeList();

    /**
     * The parameter named page is sent as current: size 20 and page 2 give size=20&current=2. A
     * null tradeType is omitted from the URL.
     */
    @GET("/app/user/userRecord/page")
    Observable<HttpDataEntity<ChangeDetailsEntity>> getRecord(@Query("size") int size,
                                                              @Query("current") int page,
                                                              @Query("tradeType") String tradeType);
}
