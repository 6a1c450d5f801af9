package com.team.jufou.model;

import com.team.jufou.entity.AppConfig;
import com.team.jufou.entity.HomeEntity;
import com.team.jufou.entity.HomePageEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.OfflineEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * @describe 首页的model
 */
public interface HomeModel {

    /**
     * 首页数据
     */
    @GET("/app/goods/getHomeData")
    Observable<HttpDataEntity<HomeEntity>> getHomeData();

    /**
     * 推荐商品
     */
    @GET("/app/goods/homePage")
    Observable<HttpDataEntity<HomePageEntity>> getHomePage(@Query("current") int current, @Query("size") int size);

    /**
     * 获取离线消息
     */
    @GET("/im/offline/message/offlinePage")
    Observable<HttpDataEntity<OfflineEntity>> getOffline(@Query("delKey") String delKey);

    /**
     * 获取Setting
     */
    @GET("/app/login/getAppSetting")
    Observable<HttpDataEntity<AppConfig>> getAppSetting();
}
