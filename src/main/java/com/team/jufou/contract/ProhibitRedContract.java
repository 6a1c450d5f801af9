/*
 * Loads members by long id and adds several by a list of String ids. The view gets MembersBean
 * items or a no-argument success.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.GroupDetailsEntity;

import java.util.List;

public interface ProhibitRedContract {
    interface IProhibitRedView {
        void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> membersInfo);

        void onAddGroupNotRedSuccess();
    }

    interface IProhibitRedPresenter {
        void getGroupMembers(long id);

        void addGroupNotRed(long id,List<String> ids);
    }
}
