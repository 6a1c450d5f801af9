/*
 * Backs the transfer form: it fetches transfer settings and creates a transfer order. Both calls
 * go through a TransferModel service on the IO scheduler and report on the main thread. The
 * settings call takes no input, while the create call takes an amount and a remark. Nothing here
 * enforces an order, so the view must fetch the settings first if it wants to check the amount
 * against them.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.TransferContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.TransferEntity;
import com.team.jufou.entity.TransferSettingEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.TransferModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TransferPresenter extends HttpPresenter<TransferContract.ITransferView> implements TransferContract.ITransferPresenter {

    public TransferPresenter(TransferContract.ITransferView iTransferView) {
        super(iTransferView);
    }

    @Override
    public void doGetTransferSetting() {
        getRetrofit()
                .create(TransferModel.class)
                .getTransferSetting()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<TransferSettingEntity, HttpDataEntity<TransferSettingEntity>>(this) {
                    @Override
                    public void onSuccess(TransferSettingEntity transferSettingEntity) {
                        super.onSuccess(transferSettingEntity);
                        // The settings entity goes to the view unchanged; the presenter does not
                        // keep it for checking later transfers.
                        getView().onGetTransferSettingSuccess(transferSettingEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void doCreateTransfer(long transAmount, String trsRemark) {
        // transAmount is a long and trsRemark is sent as given, with a fixed true appended as the
        // last argument.
        getRetrofit()
                .create(TransferModel.class)
                .createTransfer(transAmount, trsRemark, true)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<TransferEntity, HttpDataEntity<TransferEntity>>(this, "正在发起转账") {
                    @Override
                    public void onSuccess(TransferEntity transferEntity) {
                        super.onSuccess(transferEntity);
                        // The created TransferEntity goes straight to the view, and this presenter
                        // stores nothing from it.
                        getView().onCreateTransferSuccess(transferEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // On failure onCreateTransferSuccess is not called; only HttpSubscriber's
                        // default handling runs.
                        return super.onFailure(msg, code);
                    }
                });

    }
}
