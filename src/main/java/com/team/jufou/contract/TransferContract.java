/*
 * Transfers use two requests: doGetTransferSetting fetches a TransferSettingEntity for
 * onGetTransferSettingSuccess, and doCreateTransfer sends an amount string to a receiver id,
 * answered by onCreateTransferSuccess.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.TransferEntity;
import com.team.jufou.entity.TransferSettingEntity;

/**
 * 转账
 */
public interface TransferContract {

    interface ITransferView {
        void onGetTransferSettingSuccess(TransferSettingEntity data);
        void onCreateTransferSuccess(TransferEntity data);
    }

    interface ITransferPresenter {
        void doGetTransferSetting();                                //获取配置
        void doCreateTransfer(long receiveUserId,String amount);    //创建转账
    }

}
