/*
 * Loads group members for the view; the callback adds an isFromSearch flag that the request itself
 * does not take.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.GroupDetailsEntity;

import java.util.List;

public interface ChoiceRemindContract {

    interface IChoiceRemindPresenter {
        void getGroupMembers(long gid);
    }

    interface IChoiceRemindView {
        void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> data,boolean isFromSearch);
    }


}
