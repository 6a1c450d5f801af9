/*
 * Drives the group red-packet screen: it reads the red-packet settings for a group and creates a
 * red-packet order. Both calls go through a SendRedPacketModel service on the IO scheduler and
 * report back on the main thread. Neither call keeps state in the presenter. The group id is a
 * String when creating an order but a long when reading settings, so callers must supply both
 * forms.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.SendRedPacketContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.RedPacketEntity;
import com.team.jufou.entity.RedSettingEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.SendRedPacketModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SendRedPacketPresenter extends HttpPresenter<SendRedPacketContract.ISendRedPacketView> implements SendRedPacketContract.ISendRedPacketPresenter {
    public SendRedPacketPresenter(SendRedPacketContract.ISendRedPacketView iSendRedPacketView) {
        super(iSendRedPacketView);
    }

    @Override
    public void doCreateRedPacket(String groupId, long money, String redType, String redMoneyCount, String remarkInfo, String payPassword, String remark) {
        // All seven arguments are forwarded in order, followed by a fixed true. money is a long,
        // so any fractional input has to be converted before this call.
        getRetrofit()
                .create(SendRedPacketModel.class)
                .createRedPacket(groupId, money, redType, redMoneyCount, remarkInfo, payPassword, remark, true)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<RedPacketEntity, HttpDataEntity<RedPacketEntity>>(this, "正在创建红包订单") {
                    @Override
                    public void onSuccess(RedPacketEntity redPacketEntity) {
                        super.onSuccess(redPacketEntity);
                        // The created order goes straight to the view. This presenter has no
                        // further step for it, so any follow-up is up to the view.
                        getView().onCreateRedPacketSuccess(redPacketEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void getRedSetting(long groupId) {
        getRetrofit()
                .create(SendRedPacketModel.class)
                .getRedSetting(groupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<RedSettingEntity, HttpDataEntity<RedSettingEntity>>(this) {
                    @Override
                    public void onSuccess(RedSettingEntity redSettingEntity) {
                        super.onSuccess(redSettingEntity);
                        // Nothing here orders the two calls. The view has the settings before
                        // creating an order only if it calls getRedSetting first.
                        getView().onGetRedSettingSuccess(redSettingEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
