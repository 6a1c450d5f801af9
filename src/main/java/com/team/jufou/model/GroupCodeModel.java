/*
 * Declares one Retrofit form-POST endpoint that requests a group's invitation QR code by its long
 * groupId, returning the result as a string.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface GroupCodeModel {

    /**
     * 获取群邀请二维码
     */
    @FormUrlEncoded
    @POST("/im/qrcode/groupInviteQrcode")
    Observable<HttpDataEntity<String>> doInviteQrcode(@Field("groupId") long groupId);
}
