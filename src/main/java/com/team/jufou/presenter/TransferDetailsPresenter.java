/*
 * Drives the details screen for one transfer, identified by trfId: it loads the details, confirms
 * the transfer, and gives it back. All three requests use a TransferDetailsModel service on the IO
 * scheduler with results on the main thread, and all three parse a TransferDetailsEntity. Only the
 * load passes that entity to the view. Confirm and give-back report bare success, so to show
 * updated data the view must call doGetTransferDetails again.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.TransferDetailsContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.TransferDetailsEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.TransferDetailsModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TransferDetailsPresenter extends HttpPresenter<TransferDetailsContract.ITransferDetailsView> implements TransferDetailsContract.ITransferDetailsPresenter {

    public TransferDetailsPresenter(TransferDetailsContract.ITransferDetailsView iTransferDetailsView) {
        super(iTransferDetailsView);
    }

    @Override
    public void doGetTransferDetails(long trfId) {
        getRetrofit()
                .create(TransferDetailsModel.class)
                .getTransferDetails(trfId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<TransferDetailsEntity, HttpDataEntity<TransferDetailsEntity>>(this) {
                    @Override
                    public void onSuccess(TransferDetailsEntity transferDetailsEntity) {
                        super.onSuccess(transferDetailsEntity);
                        // The view receives the entity as parsed; nothing is cached here.
                        getView().onGetTransferDetailsSuccess(transferDetailsEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void doConfirmTransfer(long trfId) {
        // Nothing here stops both confirm and give-back being sent for the same trfId; the
        // presenter keeps no record of which was sent.
        getRetrofit()
                .create(TransferDetailsModel.class)
                .confirmTransfer(trfId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<TransferDetailsEntity, HttpDataEntity<TransferDetailsEntity>>(this) {
                    @Override
                    public void onSuccess(TransferDetailsEntity o) {
                        super.onSuccess(o);
                        // The returned entity is discarded, and the view gets only a success
                        // signal.
                        getView().onConfirmTransferSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // On failure no view method is called, so the view must not treat the
                        // transfer as confirmed.
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void doGiveBackTransfer(long trfId) {
        getRetrofit()
                .create(TransferDetailsModel.class)
                .giveBackTransfer(trfId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<TransferDetailsEntity, HttpDataEntity<TransferDetailsEntity>>(this) {
                    @Override
                    public void onSuccess(TransferDetailsEntity o) {
                        super.onSuccess(o);
                        // As with confirm, the parsed entity is dropped before the view is told.
                        getView().onGiveBackTransferSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
