/*
 * Backs recharging: it loads recharge info and the payment options, saves a recharge amount, and
 * pays either by bank card or through an Alipay H5 page. Each method is a single Retrofit request
 * built from either the recharge service interface or the payment service interface. Each request
 * runs on the RxJava IO scheduler and is reported on the Android main thread. The presenter keeps
 * no state between calls: strings returned by one step reach the view, and any later step that
 * needs them must be given them again by the caller. Failures in every method are left to the base
 * handler.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.RechargeContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.OrderEntity;
import com.team.jufou.entity.PayListEntity;
import com.team.jufou.entity.RechargeEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.PaymentModel;
import com.team.jufou.model.RechargeModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RechargePresenter extends HttpPresenter<RechargeContract.IRechargeView> implements RechargeContract.IRechargePresenter {

    public RechargePresenter(RechargeContract.IRechargeView iRechargeView) {
        super(iRechargeView);
    }

    /**
     * Fetches recharge information with no parameters and hands the entity to the view unchanged.
     */
    @Override
    public void doGetRecharge() {
        getRetrofit().create(RechargeModel.class).doGetRecharge()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<RechargeEntity, HttpDataEntity<RechargeEntity>>(this) {
                    @Override
                    public void onSuccess(RechargeEntity rechargeEntity) {
                        super.onSuccess(rechargeEntity);
                        getView().onGetRechargeSuccess(rechargeEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int errCode) {
                        return super.onFailure(msg, errCode);
                    }
                });
    }

    /**
     * Asks for the pay list with the fixed value "recharge", so the caller cannot choose another
     * value for this argument.
     */
    @Override
    public void doGetPayList() {
        getRetrofit().create(RechargeModel.class).getPayList("recharge")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<PayListEntity, HttpDataEntity<PayListEntity>>(this) {
                    @Override
                    public void onSuccess(PayListEntity payListEntity) {
                        super.onSuccess(payListEntity);
                        getView().onGetPayList(payListEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int errCode) {
                        return super.onFailure(msg, errCode);
                    }
                });
    }

    /**
     * The amount is a double here, whereas the bank-card methods below take an int amount. A value
     * used for one cannot be passed to the other without conversion.
     */
    @Override
    public void doSaveRecharge(double amount) {
        getRetrofit().create(RechargeModel.class).doSaveRecharge(amount)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    // The returned string is passed to the view unchanged.
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onSaveRechargeSuccess(s);
                    }

                    @Override
                    public boolean onFailure(String msg, int errCode) {
                        return super.onFailure(msg, errCode);
                    }
                });
    }

    /**
     * The order id is the only input. Success passes nothing to the view.
     */
    @Override
    public void sendBankMsg(String orderId) {
        getRetrofit().create(PaymentModel.class).sendBankMsg(orderId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onSendBankMsgSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int errCode) {
                        return super.onFailure(msg, errCode);
                    }
                });
    }

    /**
     * Creates an order from a subject and an int amount. The returned string goes to the view and
     * is not kept here, so any later call that needs it must receive it from the caller.
     */
    @Override
    public void createBankCardOrder(String subject, int amount) {
        getRetrofit().create(PaymentModel.class).createBankCardOrder(subject, amount)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onCreateBankCardOrderSuccess(s);
                    }

                    @Override
                    public boolean onFailure(String msg, int errCode) {
                        return super.onFailure(msg, errCode);
                    }
                });
    }

    /**
     * Starts a card payment for an order, and the success string goes to the view. Completing the
     * payment is a separate call, dealBankCardPay, which takes its own orderId, payId and
     * mobileCode.
     */
    @Override
    public void bankCardPay(String bankCardId, String orderId, int amount) {
        getRetrofit().create(PaymentModel.class).bankCardPay(bankCardId, orderId, amount)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onBankCardPaySuccess(s);
                    }

                    @Override
                    public boolean onFailure(String msg, int errCode) {
                        return super.onFailure(msg, errCode);
                    }
                });
    }

    /**
     * Success yields an OrderEntity, but the view only gets a no-argument callback, so the order
     * details go no further than the base handler.
     */
    @Override
    public void dealBankCardPay(String orderId, String payId, String mobileCode) {
        getRetrofit().create(PaymentModel.class).dealBankCardPay(orderId, payId, mobileCode)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<OrderEntity, HttpDataEntity<OrderEntity>>(this) {
                    @Override
                    public void onSuccess(OrderEntity orderEntity) {
                        super.onSuccess(orderEntity);
                        getView().onDealBankCardPaySuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int errCode) {
                        return super.onFailure(msg, errCode);
                    }
                });
    }

    /**
     * The payload string is named url and forwarded to the view as is. The presenter does nothing
     * else with it.
     */
    @Override
    public void aliPayH5(String orderId) {
        getRetrofit().create(PaymentModel.class).aliPayH5(orderId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String url) {
                        super.onSuccess(url);
                        getView().onAliPayH5Success(url);
                    }

                    @Override
                    public boolean onFailure(String msg, int errCode) {
                        return super.onFailure(msg, errCode);
                    }
                });
    }


}
