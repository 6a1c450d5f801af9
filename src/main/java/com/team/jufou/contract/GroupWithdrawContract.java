/*
 * Loads members by long groupId and a startTime passed as a String. The view receives MembersBean
 * items.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.GroupDetailsEntity;

import java.util.List;

public interface GroupWithdrawContract {
    interface IGroupWithdrawView {
        void onGetGroupWithdrawSuccess(List<GroupDetailsEntity.MembersBean> memberList);
    }

    interface IGroupWithdrawPresenter {
        void getGroupWithdrawList(long groupId,String startTime);
    }
}
