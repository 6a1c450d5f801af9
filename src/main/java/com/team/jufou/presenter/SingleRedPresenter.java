/*
 * Handles a red packet sent in a one-to-one chat in steps: it reads the red-packet settings,
 * creates an order, and pays an order from the balance. doCreateRedPacket gives the created
 * RedPacketEntity to the view, and doPayBalance needs an orderId, so an order must exist before it
 * can be paid. Each call builds a SingleRedModel service, runs on the IO scheduler, and reports on
 * the main thread. The presenter keeps no order or settings between calls.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.SingleRedContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.RedPacketEntity;
import com.team.jufou.entity.RedSettingEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.SingleRedModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SingleRedPresenter extends HttpPresenter<SingleRedContract.ISingleRedView> implements SingleRedContract.ISingleRedPresenter {
    public SingleRedPresenter(SingleRedContract.ISingleRedView iSingleRedView) {
        super(iSingleRedView);
    }

    @Override
    public void doCreateRedPacket(String singleId, long money, String redType, String redMoneyCount, String remarkInfo, String payPassword, String remark) {
        getRetrofit()
                .create(SingleRedModel.class)
                .createRedPacket(singleId, money, redType, redMoneyCount, remarkInfo, payPassword, remark, true)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<RedPacketEntity, HttpDataEntity<RedPacketEntity>>(this, "正在生成红包订单...") {
                    @Override
                    public void onSuccess(RedPacketEntity redPacketEntity) {
                        super.onSuccess(redPacketEntity);
                        // Nothing from the order is kept here, so any id later needed for
                        // doPayBalance has to come from the view.
                        getView().onCreateRedPacketSuccess(redPacketEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void doPayBalance(String payPassword, String orderId) {
        // Pairs the pay password with the orderId of an existing order; both are sent unchanged.
        getRetrofit()
                .create(SingleRedModel.class)
                .doPayBalance(payPassword, orderId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // The server's String reply is ignored, and only success is reported.
                        getView().onPayBalanceSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void getRedSetting() {
        // Unlike the group red-packet settings request, this one takes no argument.
        getRetrofit()
                .create(SingleRedModel.class)
                .getRedSetting()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<RedSettingEntity, HttpDataEntity<RedSettingEntity>>(this) {
                    @Override
                    public void onSuccess(RedSettingEntity redSettingEntity) {
                        super.onSuccess(redSettingEntity);
                        getView().onGetRedSettingSuccess(redSettingEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
