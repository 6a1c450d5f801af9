/*
 * getBanAppealDetails looks up an appeal by target type and target id, and
 * onGetBanAppealDetailsSuccess receives it as an AppealDetailsEntity.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.AppealDetailsEntity;

/**
 * 封禁申诉详情
 */
public interface UnsealDetailsContract {

    interface IUnsealDetailsView {
        void onGetBanAppealDetailsSuccess(AppealDetailsEntity data);                 //申诉详情
    }

    interface IUnsealDetailsPresenter {
        void getBanAppealDetails(String targetType,String targetId);    //封禁申述详情
    }

}
