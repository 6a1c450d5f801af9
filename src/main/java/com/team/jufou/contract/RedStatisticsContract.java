/*
 * Pairs two red packet statistics requests with their view callbacks. getUserRedCount reports
 * through onGetUserRedCountSuccess, and getUserReds reports through onGetUserRedsSuccess.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.UserRedCountEntity;
import com.team.jufou.entity.UserRedRecordEntity;

/**
 * 红包统计
 */
public interface RedStatisticsContract {

    interface IRedStatisticsView {
        void onGetUserRedCountSuccess(UserRedCountEntity data);
        void onGetUserRedsSuccess(UserRedRecordEntity data);
    }

    interface IRedStatisticsPresenter {
        void getUserRedCount(String type);                                                      //用户查询红包统计列表
        /**
         * Unlike getUserRedCount, this request is paged: page picks which page of records comes
         * back, and the same type string filters both calls.
         */
        void getUserReds(int page, String type);                                                //用户查询红包统计列表
    }

}
