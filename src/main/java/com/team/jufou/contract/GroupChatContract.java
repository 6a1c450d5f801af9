/*
 * Minimal contract: one argument-free request and one view callback receiving a GroupEntity list.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.GroupEntity;

import java.util.List;

public interface GroupChatContract {
    interface IGroupChatView {
        void onGetGroupListSuccess(List<GroupEntity> groups);
    }

    interface IGroupChatPresenter {
        void getGroupList();
    }
}
