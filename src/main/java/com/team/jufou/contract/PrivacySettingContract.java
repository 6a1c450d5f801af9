/*
 * Settings load as a PrivacyEntity. Each update names a title with a boolean, and the success
 * callback receives a boolean.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.PrivacyEntity;

public interface PrivacySettingContract {
    interface IPrivacySettingView {
        void onUpdatePrivacySuccess(boolean switchOn);

        void onGetPrivacySuccess(PrivacyEntity privacy);
    }

    interface IPrivacySettingPresenter {
        void updatePrivacy(String title,boolean switchOn);

        void getPrivacy();
    }
}
