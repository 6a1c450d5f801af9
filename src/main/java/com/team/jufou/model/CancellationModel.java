/*
 * Posts an empty-bodied request to the logout path and decodes the reply as a CancellationEntity.
 */
package com.team.jufou.model;

import com.team.jufou.entity.CancellationEntity;
import com.team.jufou.entity.HttpDataEntity;

import retrofit2.http.POST;

import rx.Observable;

public interface CancellationModel {

    @POST("/app/user/logout")
    Observable<HttpDataEntity<CancellationEntity>> cancellation();
}
