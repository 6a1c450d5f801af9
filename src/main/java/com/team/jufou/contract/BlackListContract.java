/*
 * Reads the block list as BlackListEntity items and removes one entry by user id, with a callback
 * for each result.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.BlackListEntity;

import java.util.List;

public interface BlackListContract {

    interface IBlackListPresenter {
        void getBlackList();

        void removeBlackList(String uid);
    }

    interface IBlackListView {
        void onGetBlackListSuccess(List<BlackListEntity> entities);

        void onRemoveSuccess();
    }
}
