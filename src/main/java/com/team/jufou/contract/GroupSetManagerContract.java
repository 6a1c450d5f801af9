/*
 * Managers arrive as MembersBean items. deleteManager takes its ids as one String, not a list.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.GroupDetailsEntity;

import java.util.List;

public interface GroupSetManagerContract {
    interface IGroupSetManagerView {
        void onGetManagerSuccess(List<GroupDetailsEntity.MembersBean> managers);

        void onDeleteManagerSuccess();
    }

    interface IGroupSetManagerPresenter {
        void getManagerList(long id);

        void deleteManager(long id,String ids);
    }
}
