/*
 * Loads a group's members for the view and adds managers; addManager takes the chosen user ids as
 * a single String, not a list.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.GroupDetailsEntity;

import java.util.List;

public interface AddManagerContract {

    interface IAddManagerPresenter {

        void getGroupMembers(long gid);

        void addManager(long gid, String uids);
    }

    interface IAddManagerView {

        void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> data);

        void onAddManagerSuccess();
    }


}
