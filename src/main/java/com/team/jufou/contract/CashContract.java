/*
 * Drives withdrawal: the presenter loads settings through getTxSetting and the pay list, then
 * saveWithdraw submits an amount, a card id and the payment password.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.CashEntity;
import com.team.jufou.entity.PayListEntity;

public interface CashContract {

    interface ICashPresenter {

        void getTxSetting();

        void doGetPayList();

        void saveWithdraw(double amount, int cardId, String payPwd);
    }

    interface ICashView {

        void onGetTxSettingSuccess(CashEntity entity);

        void onGetPayList(PayListEntity entities);

        void onSaveWithdrawSuccess();
    }
}
