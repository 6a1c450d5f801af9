/*
 * Declares one parameterless Retrofit GET whose wrapped payload is a list of AddressEntity; no
 * paging arguments are sent.
 */
package com.team.jufou.model;

import com.team.jufou.entity.AddressEntity;
import com.team.jufou.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.GET;

import rx.Observable;

public interface MyAddressModel {
    @GET("/app/user/userAddress/list")
    Observable<HttpDataEntity<List<AddressEntity>>> getMyAddress();
}
