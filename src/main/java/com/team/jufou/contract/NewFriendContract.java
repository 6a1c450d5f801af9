/*
 * The apply list arrives as one ApplyEntity. The delete and agree requests each take a String
 * applyId.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.ApplyEntity;

public interface NewFriendContract {
    interface INewFriendView {
        void onGetApplyListSuccess(ApplyEntity applyList);

        void onDeleteApplySuccess();

        void onAgreeFriendApplySuccess();
    }

    interface INewFriendPresenter {
        void getApplyList();

        void deleteApply(String applyId);

        void doAgreeFriendApply(String applyId);
    }
}
