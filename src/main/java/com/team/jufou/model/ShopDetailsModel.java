/*
 * Declares one Retrofit GET that puts userId into the path, URL-encoded, and returns a
 * ShopDetailsEntity.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.ShopDetailsEntity;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface ShopDetailsModel {
    @GET("/app/goods/storeDetail/{userId}")
    Observable<HttpDataEntity<ShopDetailsEntity>> getShopDetails(@Path("userId") String userId);
}
