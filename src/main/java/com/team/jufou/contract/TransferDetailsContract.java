/*
 * All three presenter calls take the same long transfer id. One loads the details, one confirms
 * receipt and one gives the transfer back, and each has its own view callback.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.TransferDetailsEntity;

/**
 * 转账详情
 */
public interface TransferDetailsContract {

    interface ITransferDetailsView {
        void onGetTransferDetailsSuccess(TransferDetailsEntity data);
        void onConfirmTransferSuccess();
        void onGiveBackTransferSuccess();
    }

    interface ITransferDetailsPresenter {
        void doGetTransferDetails(long transferId);             //获取转账详情
        void doConfirmTransfer(long transferId);                //确认收款
        void doGiveBackTransfer(long transferId);               //转账退还
    }

}
