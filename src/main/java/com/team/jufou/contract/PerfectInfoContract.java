/*
 * The presenter uploads a header from a file path, adds info, calls bindWeChat with a unionId and
 * loads the user.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.UploadImageEntity;
import com.team.jufou.entity.UserEntity;

public interface PerfectInfoContract {
    interface IPerfectInfoView {
        void onGetInfoSuccess(UserEntity userInfo);

        void onAddInfoSuccess();

        /**
         * The upload result comes back as an UploadImageEntity, while doAddInfo takes its header
         * as a String path.
         */
        void onUpdateHeaderSuccess(UploadImageEntity header);

        void onBindWeChatSuccess();
    }

    interface IPerfectInfoPresenter {
        void savePushId(String userId);

        void doAddInfo(String headerPath,String nickname,String invite);

        void uploadHeader(String filePath);

        void bindWeChat(String unionId);

        void getInfo();
    }
}
