/*
 * Declares one bodiless Retrofit POST whose wrapped payload is a plain String.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;

import retrofit2.http.POST;

import rx.Observable;

public interface MyCodeModel {
    @POST("/im/qrcode/personalInviteQrcode")
    Observable<HttpDataEntity<String>> doInviteQrcode();
}
