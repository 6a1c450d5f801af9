/*
 * Backs a group info screen: loading details, setting group and member switches, setting a cleanup
 * period in days, leaving or dissolving the group, and changing its name, head image and the
 * nickname in it.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.UploadImageEntity;

public interface ChatInfoContract {

    interface IChatInfoPresenter {
        void getGroupDetails(long gid);

        /**
         * Both switch requests carry a data string and an isChecked state, and their callbacks
         * carry a data and isChecked pair as well.
         */
        void setGroupSwitch(long gId, String data, boolean isChecked);

        void setGroupMemberSwitch(long gId, String data, boolean isChecked);

        void setGroupCleanTime(long gId, int day);

        void userOutGroup(long gid);

        void dismissGroup(long gid);

        void modifyGroupName(long gid, String name);

        /**
         * Takes an UploadImageEntity, the type that onUpdateHeaderSuccess delivers after
         * uploadHeader.
         */
        void modifyGroupHead(long gid, UploadImageEntity entity);

        /**
         * modifyGroupNickName and dismissGroup have no success callbacks in the view.
         */
        void modifyGroupNickName(long gid, String name);

        void uploadHeader(String filePath);
    }

    interface IChatInfoView {
        void onUpdateHeaderSuccess(UploadImageEntity entity);

        void onModifyGroupNameSuccess(String name);

        void onGetGroupDetailsSuccess(GroupDetailsEntity entity);

        void onSetGroupSwitchSuccess(String data, boolean isChecked);

        void onSetGroupMemberSwitchSuccess(String data, boolean isChecked);

        void onSetGroupCleanTimeSuccess(int day);

        void onUserOutGroupSuccess();

        void onModifyGroupHeaderSuccess(String url);
    }
}
