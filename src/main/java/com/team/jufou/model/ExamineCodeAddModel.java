package com.team.jufou.model;

import com.team.jufou.entity.ExamineCodeAddEntity;
import com.team.jufou.entity.HttpDataEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 审批扫码入群-申请好友
 */
public interface ExamineCodeAddModel {

    /**
     * 获取群申请的详情
     */
    @GET("/im/group-member/qrGroupApplyDetail")
    Observable<HttpDataEntity<ExamineCodeAddEntity>> getInviteDetail(@Query("applyId") int applyId);

    /**
     * 信息处理
     */
    @GET("/im/group-member/auditJoinGroupApply")
    Observable<HttpDataEntity<String>> auditApply(@Query("applyId") int applyId, @Query("type") String type);
}
