/*
 * Fetches the details of one red packet for display. The request goes through a Retrofit proxy of
 * the details service interface and runs on the RxJava IO scheduler. Its entity is handed to the
 * view on the Android main thread.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.RedPacketDetailsContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.RedDetailsEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.RedPacketDetailsModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RedPacketDetailsPresenter extends HttpPresenter<RedPacketDetailsContract.IRedPacketDetailsView> implements RedPacketDetailsContract.IRedPacketDetailsPresenter {

    public RedPacketDetailsPresenter(RedPacketDetailsContract.IRedPacketDetailsView iRedPacketDetailsView) {
        super(iRedPacketDetailsView);
    }

    /**
     * Both ids are strings and are passed unchanged, in the order redId then groupId. The
     * presenter does not check either one for null or empty.
     */
    @Override
    public void doGetRedDetails(String redId, String groupId) {
        getRetrofit().create(RedPacketDetailsModel.class).getRedDetails(redId, groupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<RedDetailsEntity, HttpDataEntity<RedDetailsEntity>>(this) {
                    // The base handler sees the entity first, and then the view receives the same
                    // object.
                    @Override
                    public void onSuccess(RedDetailsEntity redDetailsEntity) {
                        super.onSuccess(redDetailsEntity);
                        getView().onGetRedDetailsSuccess(redDetailsEntity);
                    }

                    // Errors are left to the base handler, and the view gets no failure callback.
                    @Override
                    public boolean onFailure(String msg, int errCode) {
                        return super.onFailure(msg, errCode);
                    }
                });
    }

}
