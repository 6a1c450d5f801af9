/*
 * The view gets a GroupMemberEntity list. deleteMembers takes its user ids as one String rather
 * than a list, so the caller must join them.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.GroupMemberEntity;

import java.util.List;

public interface GroupInactiveContract {
    interface IGroupInactiveView {
        void onGetActiveUserListSuccess(List<GroupMemberEntity> activeUser);

        void onDeleteMembersSuccess();
    }

    interface IGroupInactivePresenter {
        void getActiveUserList(long id);

        void deleteMembers(long id,String userIds);
    }
}
