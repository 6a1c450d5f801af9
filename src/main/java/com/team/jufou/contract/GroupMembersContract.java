/*
 * One request loads members by long id, and one callback receives them as
 * GroupDetailsEntity.MembersBean items.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.GroupDetailsEntity;

import java.util.List;

public interface GroupMembersContract {
    interface IGroupMembersView {
        void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> membersInfo);
    }

    interface IGroupMembersPresenter {
        void getGroupMembers(long id);
    }
}
