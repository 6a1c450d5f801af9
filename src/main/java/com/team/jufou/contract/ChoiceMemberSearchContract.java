/*
 * Loads the members of a group by group id into the view as MembersBean items.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.GroupDetailsEntity;

import java.util.List;

public interface ChoiceMemberSearchContract {

    interface IChoiceMemberSearchPresenter {
        void getGroupMembers(long gid);
    }

    interface IChoiceMemberSearchView {
        void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> data);
    }


}
