/*
 * Contract for releasing or editing goods. The two image uploads take lists of local file paths
 * and return UploadImageEntity lists, and an area string resolves to an AddressEntity. Release and
 * update both take a GoodsReleaseInfo.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.AddressEntity;
import com.team.jufou.entity.GoodsEntity;
import com.team.jufou.entity.GoodsReleaseInfo;
import com.team.jufou.entity.UploadImageEntity;

import java.util.List;

public interface GoodsReleaseContract {
    interface IGoodsReleaseView {
        void onUpdateGoodsImageSuccess(List<UploadImageEntity> result);

        void onGetAreaInfoSuccess(AddressEntity area);

        void onUpdateGoodsContentImageSuccess(List<UploadImageEntity> result);

        void onReleaseGoodsSuccess(GoodsEntity goodsInfo);

        /**
         * Delivers a GoodsReleaseInfo, the same type doReleaseGoods and doUpdateGoods take, so
         * loaded details can be edited and sent back.
         */
        void onGetGoodsDetailsSuccess(GoodsReleaseInfo goodsInfo);
    }

    interface IGoodsReleasePresenter {
        void uploadGoodsImage(List<String> filePaths);

        void uploadGoodsContentImage(List<String> filePaths);

        void getAreaInfo(String area);

        void doReleaseGoods(GoodsReleaseInfo releaseInfo);

        void getGoodsDetails(int id);

        void doUpdateGoods(GoodsReleaseInfo releaseInfo);
    }
}
