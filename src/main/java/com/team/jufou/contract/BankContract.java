/*
 * Lists bound bank cards and deletes one by id, type and card number; the delete callback receives
 * an int type.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.BankListEntity;

public interface BankContract {

    interface IBankPresenter {

        void getBankList();

        void deleteBank(int id, int type, String card);
    }

    interface IBankView {

        void onGetBankListSuccess(BankListEntity entity);

        void onDeleteBankSuccess(int type);
    }
}
