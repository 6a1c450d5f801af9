/*
 * Loads a group's members and applies addForbidden to one member, given the group id, the member's
 * uid and an int time.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.GroupDetailsEntity;

import java.util.List;

public interface ChoiceForbiddenContract {

    interface IChoiceForbiddenPresenter {

        void getGroupMembers(long gid);

        void addForbidden(long gid, String uid, int time);
    }

    interface IChoiceForbiddenView {

        void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> data);

        void onForbiddenSuccess();
    }


}
