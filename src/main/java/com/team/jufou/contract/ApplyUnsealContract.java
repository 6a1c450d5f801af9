/*
 * Backs an appeal against a ban: an image upload returns an UploadImageEntity to the view, and
 * banAppeal submits the appeal's text fields.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.UploadImageEntity;

public interface ApplyUnsealContract {

    interface IApplyUnsealPresenter {
        void uploadImage(String path);

        void banAppeal(String name, String offender,
                       String address, String phone, String reason);
    }

    interface IApplyUnsealView {
        void onUpdateImageSuccess(UploadImageEntity entity);

        void onBanAppealSuccess();

    }


}
