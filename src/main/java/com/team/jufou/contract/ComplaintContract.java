/*
 * Supports a complaint: the presenter loads complaint reasons, uploads an image, and saves the
 * complaint with user, reason id, name, content, order id and type strings.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.ComplaintResonEntity;
import com.team.jufou.entity.UploadImageEntity;

import java.util.List;

public interface ComplaintContract {

    interface IComplaintPresenter {

        void doGetComplaintReson();

        void uploadImage(String path);

        void doSaveComplaint(String uid, String resonId, String name, String content, String orderId,String type);
    }

    interface IComplaintView {
        void onGetComplaintResonSuccess(List<ComplaintResonEntity> entities);

        void onUpdateImageSuccess(UploadImageEntity entity);

        void onSaveComplaintSuccess();
    }
}
