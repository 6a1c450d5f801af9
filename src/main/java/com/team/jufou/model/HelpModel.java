/*
 * Declares one parameterless Retrofit GET endpoint that loads help-center entries as a list of
 * HelpEntity.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HelpEntity;
import com.team.jufou.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.GET;

import rx.Observable;

public interface HelpModel {

    /**
     * 获取帮助
     */
    @GET("/app/common/news/helpCenter")
    Observable<HttpDataEntity<List<HelpEntity>>> getHelp();
}
