/*
 * Changing the group owner takes two requests: getGroupMembers lists a group's members, and
 * transferGroup hands the group to a new user id. Each request reports through its own view
 * callback.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.GroupDetailsEntity;

import java.util.List;

/**
 * 更换群主
 */
public interface SettingOwnerContract {

    interface ISettingOwnerView {
        /**
         * Members arrive as the bean nested in GroupDetailsEntity, not as a separate type.
         */
        void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> data);
        void onTransferGroupSuccess();
    }

    interface ISettingOwnerPresenter {
        void getGroupMembers(long groupId);                             //获取群成员
        void transferGroup(long groupId,String newUserId);              //转让群主
    }

}
