package com.team.jufou.model;

import com.team.jufou.entity.GoodsDetailsEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.OrderEntity;
import com.team.jufou.entity.PayListEntity;
import com.team.jufou.entity.VIPOrderEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * @describe 商品详情的model
 */
public interface GoodsDetailsModel {

    /**
     * 获取商品详情
     */
    @GET("/app/goods/detail/{id}")
    Observable<HttpDataEntity<GoodsDetailsEntity>> getGoodsDetails(@Path("id") int id);

    /**
     * 添加收藏
     */
    @FormUrlEncoded
    @POST("/app/user/collection/save")
    Observable<HttpDataEntity<Object>> saveCollection(@Field("targerId") String targerId, @Field("type") int type
            , @Field("context") String context, @Field("sourceType") int sourceType, @Field("sourceId") String sourceId);

    /**
     * 根据用户id查询是否是好友
     */
    @FormUrlEncoded
    @POST("/im/friend/isFriend")
    Observable<HttpDataEntity<Boolean>> isFriend(@Field("friendUserId") long friendUserId);

    /**
     * 获取支付列表
     */
    @GET("/app/trade/pay/payList")
    Observable<HttpDataEntity<PayListEntity>> getPayList();

    /**
     * 创建订单
     */
    @FormUrlEncoded
    @POST("/app/goods/createOrder")
    Observable<HttpDataEntity<String>> createOrder(@Field("goodsId") int goodsId, @Field("userAddressId") String userAddressId);

    /**
     * 创建银行卡订单
     */
    @FormUrlEncoded
    @POST("/app/trade/pay/createBankCardOrder")
    Observable<HttpDataEntity<String>> createBankCardOrder(@Field("tradeNo") String tradeNo, @Field("bankCardId") int bankCardId);

    /**
     * 取消收藏
     */
    @FormUrlEncoded
    @POST("/app/user/collection/cancel")
    Observable<HttpDataEntity<String>> removeCollection(@Field("id") String id);

    /**
     * 支付(余额)
     */
    @FormUrlEncoded
    @POST("/app/trade/pay/dealPay")
    Observable<HttpDataEntity<OrderEntity>> doPayBalance(@Field("tradeNo") String tradeNo, @Field("payPwd") String payPwd);

    /**
     * 支付(银行卡)
     */
    @FormUrlEncoded
    @POST("/app/trade/pay/quickPay")
    Observable<HttpDataEntity<String>> bankCardPay(@Field("tradeNo") String tradeNo, @Field("payPwd") String payPwd, @Field("bankId") int bankId);

    /**
     * 创建等级订单
     */
    @FormUrlEncoded
    @POST("/app/trade/user-grade-order/createGradeOrder")
    Observable<HttpDataEntity<VIPOrderEntity>> createGradeOrder(@Field("gradeType") String gradeType, @Field("type") String type, @Field("buyKey") String buyKey, @Field("price") String price);

    /**
     * 重新发送短信
     */
    @FormUrlEncoded
    @POST("/app/trade/pay/sendSmsAgain")
    Observable<HttpDataEntity<String>> sendBankMsg(@Field("tradeNo") String tradeNo);

}
