/*
 * Group management contract keyed by long ids.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.GroupDetailsEntity;

public interface GroupManageContract {
    interface IGroupManageView {
        /**
         * Takes the same title and boolean as setGroupSwitch, so one callback can tell which
         * switch it is reporting.
         */
        void onSetGroupSwitchSuccess(String title,boolean result);

        void onGetGroupDetailsSuccess(GroupDetailsEntity groupInfo);
    }

    interface IGroupManagePresenter {
        void setGroupSwitch(long id, String title, boolean result);

        void getGroupDetails(long id);

        /**
         * No view callback in this contract answers groupUpGrad.
         */
        void groupUpGrad(long groupId);
    }
}
