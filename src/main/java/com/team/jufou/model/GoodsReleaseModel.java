package com.team.jufou.model;

import com.team.jufou.entity.AddressEntity;
import com.team.jufou.entity.GoodsEntity;
import com.team.jufou.entity.GoodsReleaseInfo;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.UploadImageEntity;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * @describe 商品发布
 */
public interface GoodsReleaseModel {

    /**
     * 上传图片
     */
    @Multipart
    @POST("/app/alioss/batchFileUpload")
    Observable<HttpDataEntity<List<UploadImageEntity>>> uploadImages(@Query("module") String module, @Part List<MultipartBody.Part> image);

    /**
     * 根据编码获取地区
     */
    @GET("/app/common/areas/getAreaCode")
    Observable<HttpDataEntity<AddressEntity>> getAreaCode(@Query("code") String code);

    /**
     * 获取商品详情
     */
    @GET("/app/goods/detail/{id}")
    Observable<HttpDataEntity<GoodsReleaseInfo>> doGetGoodsDetails(@Path("id") int id);

    /**
     * 发布商品
     */
    @POST("/app/goods/save")
    Observable<HttpDataEntity<GoodsEntity>> doReleaseGoods(@Body GoodsReleaseInfo bean);

    /**
     * 修改商品
     */
    @POST("/app/goods/update")
    Observable<HttpDataEntity<GoodsEntity>> doUpdateGoods(@Body GoodsReleaseInfo bean);
}
