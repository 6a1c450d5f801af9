/*
 * Contract for one helper's detail screen. Every presenter request takes a long id, and the view
 * gets a GroupHelperDetailsEntity or no-argument success signals.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.GroupHelperDetailsEntity;

public interface GroupHelperDetailsContract {
    interface IGroupHelperDetailsView {
        void onGetHelperDetailsSuccess(GroupHelperDetailsEntity helper);

        void onDeleteHelperSuccess();

        void onAddHelperSuccess();

        void onUpdateNameSuccess();

        void onRestHelperSuccess();
    }

    interface IGroupHelperDetailsPresenter {
        void getHelperDetails(long id);

        void deleteHelper(long id,String friendId);

        void addHelper(long id,String ownerId);

        /**
         * updateHeaderUrl, updateName and updateHeader share one parameter list, so a caller must
         * pass all four values even when only one is meant to change.
         */
        void updateHeaderUrl(long groupId,String headerUrl,String ownerId,String name);

        void updateName(long groupId,String headerUrl,String ownerId,String name);

        void updateHeader(long id,String headerUrl,String ownerId,String name);

        void restHelper(long id,String friendId);
    }
}
