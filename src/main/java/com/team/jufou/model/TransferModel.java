/*
 * Declares two transfer endpoints: a parameterless GET that reads the transfer settings, and a
 * form-encoded POST that creates a transfer to another user.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.TransferEntity;
import com.team.jufou.entity.TransferSettingEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface TransferModel {
    @GET("/app/trade/transfer-order/getTransferSetting")
    Observable<HttpDataEntity<TransferSettingEntity>> getTransferSetting(

    );

    /**
     * price is a String, so the caller's formatted text reaches the server unchanged, and isNotice
     * is written into the form as true or false.
     */
    @FormUrlEncoded
    @POST("/app/trade/transfer-order/create")
    Observable<HttpDataEntity<TransferEntity>> createTransfer(
            @Field("transferUserId") long transferUserId,
            @Field("price") String price,
            @Field("isNotice") boolean isNotice
    );
}
