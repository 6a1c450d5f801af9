/*
 * Declares a single parameterless GET that reads the user's balance as a BalanceEntity inside
 * HttpDataEntity, sent when the Observable is subscribed.
 */
package com.team.jufou.model;

import com.team.jufou.entity.BalanceEntity;
import com.team.jufou.entity.HttpDataEntity;

import retrofit2.http.GET;

import rx.Observable;

public interface WalletModel {
    @GET("/app/user/getBalance")
    Observable<HttpDataEntity<BalanceEntity>> getBalance(

    );
}
