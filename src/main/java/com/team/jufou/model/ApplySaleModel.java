/*
 * getRefundReason loads a dictionary list of RefundReasonEntity items, and applyService posts an
 * order's refund request as five string form fields.
 */
package com.team.jufou.model;

import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.RefundReasonEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface ApplySaleModel {

    /**
     * Same dictionary path as DeliverModel.getLogistics; the key selects which list comes back.
     */
    @GET("/app/common/dict/{key}")
    Observable<HttpDataEntity<List<RefundReasonEntity>>> getRefundReason(@Path("key") String key);

    /**
     * refundPrice is a String, so the exact text the caller formats, such as 12.50, is what the
     * server receives.
     */
    @FormUrlEncoded
    @POST("/app/trade/orderRefund/applyService")
    Observable<HttpDataEntity<Object>> applyService(@Field("orderNo") String orderNo,
                                                    @Field("refundType") String refundType,
                                                    @Field("refundPrice") String refundPrice,
                                                    @Field("reason") String reason,
                                                    @Field("refundExplain") String refundExplain);
}
