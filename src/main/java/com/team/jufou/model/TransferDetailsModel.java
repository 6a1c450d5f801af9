/*
 * Declares the Retrofit endpoints for one transfer order, each keyed by a numeric transferId. One
 * GET reads the order's details, and two form-encoded POSTs confirm the transfer or give it back.
 * All three return a cold RxJava Observable, so no request is sent until a caller subscribes.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.TransferDetailsEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface TransferDetailsModel {
    /**
     * Here transferId goes in the URL query string; the two POSTs below send it in the form body.
     */
    @GET("/app/trade/transfer-order/transferDetail")
    Observable<HttpDataEntity<TransferDetailsEntity>> getTransferDetails(
            @Query("transferId") long transferId
    );

    @FormUrlEncoded
    @POST("/app/trade/transfer-order/confirmTransfer")
    Observable<HttpDataEntity<TransferDetailsEntity>> confirmTransfer(
            @Field("transferId") long transferId
    );

    @FormUrlEncoded
    @POST("/app/trade/transfer-order/giveBackTransfer")
    Observable<HttpDataEntity<TransferDetailsEntity>> giveBackTransfer(
            @Field("transferId") long transferId
    );
}
