/*
 * Loads and acts on red packets the user may still receive: one call pages through candidates, one
 * fetches a packet's details, and one opens a packet. Each method builds a Retrofit service, runs
 * the request on the IO scheduler and hands the unwrapped entity to the view on the Android main
 * thread. The list position given to the detail and open calls is carried through unchanged, so
 * the view can update the matching row. The calls share no state and need no set order, but
 * opening needs a RedDetailsEntity such as one the detail call returns.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.UnfinishedRedPacketContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.RedDetailsEntity;
import com.team.jufou.entity.UnfinishedRedEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.ChatModel;
import com.team.jufou.model.RedPacketDetailsModel;
import com.team.jufou.model.UnfinishedRedPacketModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UnfinishedRedPacketPresenter extends HttpPresenter<UnfinishedRedPacketContract.IUnfinishedRedPacketView> implements UnfinishedRedPacketContract.IUnfinishedRedPacketPresenter {

    public UnfinishedRedPacketPresenter(UnfinishedRedPacketContract.IUnfinishedRedPacketView view) {
        super(view);
    }

    @Override
    public void doGetMayReceive(long fromTime, int page) {
        getRetrofit().create(UnfinishedRedPacketModel.class)
                .getMayReceive(fromTime, 10, page)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<UnfinishedRedEntity, HttpDataEntity<UnfinishedRedEntity>>(this) {
                    @Override
                    public void onSuccess(UnfinishedRedEntity unfinishedRedEntity) {
                        // The inherited success handler runs first, so its effects come before the
                        // view is told.
                        super.onSuccess(unfinishedRedEntity);
                        getView().onGetMayReceiveSuccess(unfinishedRedEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int type) {
                        return super.onFailure(msg, type);
                    }
                });
    }

    @Override
    public void doGetRedDetails(String id, final int position) {
        getRetrofit().create(RedPacketDetailsModel.class)
                .getRedDetails(id, "")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<RedDetailsEntity, HttpDataEntity<RedDetailsEntity>>(this) {
                    @Override
                    public void onSuccess(RedDetailsEntity redDetailsEntity) {
                        super.onSuccess(redDetailsEntity);
                        getView().onGetRedDetailsSuccess(redDetailsEntity, position);
                    }

                    @Override
                    public boolean onFailure(String msg, int type) {
                        return super.onFailure(msg, type);
                    }
                });
    }

    @Override
    public void openRedPacket(RedDetailsEntity redPacket, final int position) {
        getRetrofit().create(ChatModel.class)
                .openRedPacket(redPacket.id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<RedDetailsEntity, HttpDataEntity<RedDetailsEntity>>(this) {

                    @Override
                    public void onSuccess(RedDetailsEntity redDetailsEntity) {
                        super.onSuccess(redDetailsEntity);
                        getView().onOpenRedPacketSuccess(redDetailsEntity, position);
                    }

                    @Override
                    public boolean onFailure(String msg, int type) {
                        return super.onFailure(msg, type);
                    }
                });
    }
}
