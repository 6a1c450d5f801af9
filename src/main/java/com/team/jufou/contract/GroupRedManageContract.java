/*
 * Contract for a member list loaded by long id, delivered as MembersBean items.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.GroupDetailsEntity;

import java.util.List;

public interface GroupRedManageContract {
    interface IGroupRedManageView {
        void onGetGroupNotRedSuccess(List<GroupDetailsEntity.MembersBean> memberList);

        /**
         * Receives an int position, the same type delGroupNotRed takes, so the view can act on
         * that entry without reloading the list.
         */
        void ondelGroupNotRedSuccess(int position);
    }

    interface IGroupRedManagePresenter {
        void getGroupNotRed(long id);

        void delGroupNotRed(long id,String memberId,int position);
    }
}
