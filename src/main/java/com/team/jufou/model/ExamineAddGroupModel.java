package com.team.jufou.model;

import com.team.jufou.entity.ExamineAddGroupEntity;
import com.team.jufou.entity.HttpDataEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 审批加入群聊-邀请 model
 */
public interface ExamineAddGroupModel {

    /**
     * 获取群申请的详情
     */
    @GET("/im/group-member/inviteGroupDetail")
    Observable<HttpDataEntity<ExamineAddGroupEntity>> getInviteDetail(@Query("applyId") int applyId);

    /**
     * 信息处理
     */
    @GET("/im/group-member/auditJoinGroupApply")
    Observable<HttpDataEntity<String>> auditApply(@Query("applyId") int applyId, @Query("type") String type);
}
