/*
 * Contract for one friend application. The presenter takes a String applyId for lookup and for
 * agreeing with a remark, and toggles a blacklist by externalId. The view gets a NewFriendEntity
 * or success signals.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.NewFriendEntity;

public interface FriendApplicationContract {
    interface IFriendApplicationView {
        void onGetApplyDetailsSuccess(NewFriendEntity applyDetails);

        void onAddOrMoveBlackSuccess(boolean isBlack);

        void onAgreeFriendApplySuccess();
    }

    interface IFriendApplicationPresenter {
        void getApplyDetails(String applyId);

        void addOrMoveBlack(String externalId,boolean addOrMoveBlack);

        void doAgreeFriendApply(String applyId,String remark);
    }
}
