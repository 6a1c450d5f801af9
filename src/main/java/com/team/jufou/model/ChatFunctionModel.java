/*
 * One GET that reads the trade setting switches as a ChatSwitchEntity.
 */
package com.team.jufou.model;

import com.team.jufou.entity.ChatSwitchEntity;
import com.team.jufou.entity.HttpDataEntity;

import retrofit2.http.GET;

import rx.Observable;

public interface ChatFunctionModel {

    @GET("/app/trade/setting/switch")
    Observable<HttpDataEntity<ChatSwitchEntity>> getSwitch();
}
