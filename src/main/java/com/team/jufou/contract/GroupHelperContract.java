/*
 * Helper contract keyed by a long group id. The view receives GroupHelperEntity items, and
 * addHelper also takes an int funId.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.GroupHelperEntity;

import java.util.List;

public interface GroupHelperContract {
    interface IGroupHelperView {
        void onGetHelperSuccess(List<GroupHelperEntity> group);

        void onAddHelperSuccess();
    }

    interface IGroupHelperPresenter {
        void getHelper(long groupId);

        void addHelper(long groupId,int funId);
    }
}
