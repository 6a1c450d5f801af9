/*
 * Loads a group's members and removes the chosen ones, whose uids are passed as one String, with a
 * callback for each step.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.GroupDetailsEntity;

import java.util.List;

public interface DeleteMembersContract {

    interface IDeleteMembersPresenter {

        void getGroupMembers(long gid);

        void deleteMembers(long gid, String uids);
    }

    interface IDeleteMembersView {

        void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> data);

        void onDeleteMembersSuccess();
    }


}
