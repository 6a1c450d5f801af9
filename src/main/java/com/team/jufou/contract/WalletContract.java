/*
 * doGetBalance fetches the wallet summary and delivers it to onGetBalanceSuccess as a
 * BalanceEntity.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.BalanceEntity;

/**
 * 我的钱包
 */
public interface WalletContract {

    interface IWalletView {
        void onGetBalanceSuccess(BalanceEntity data);
    }

    interface IWalletPresenter {
        void doGetBalance();                                                    //查询余额
    }

}
