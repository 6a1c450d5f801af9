/*
 * Backs a withdrawal screen: it loads settings, loads a pay-method list and submits a withdrawal.
 * Each call builds its Retrofit service, runs on the IO scheduler and delivers on the main thread
 * through an HttpSubscriber bound to this presenter. Only saveWithdraw drives the loading
 * indicator, pairing showLoading with dismissLoading on both outcomes, so the base view must be
 * set before it runs.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.CashContract;
import com.team.jufou.entity.CashEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.PayListEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.CashModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CashPresenter extends HttpPresenter<CashContract.ICashView> implements CashContract.ICashPresenter{

    public CashPresenter(CashContract.ICashView cashView) {
        super(cashView);
    }

    @Override
    public void getTxSetting() {
        // The settings come back as a single CashEntity and reach the view unchanged.
        getRetrofit().create(CashModel.class).getTxSetting()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<CashEntity, HttpDataEntity<CashEntity>>(this) {
                    @Override
                    public void onSuccess(CashEntity cashEntity) {
                        super.onSuccess(cashEntity);
                        getView().onGetTxSettingSuccess(cashEntity);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int code) {
                        return super.onFailure(errorMsg, code);
                    }
                });
    }

    @Override
    public void doGetPayList() {
        // The fixed "withdraw" argument selects which pay-method list the endpoint returns.
        getRetrofit().create(CashModel.class).getPayList("withdraw")
                 .subscribeOn(Schedulers.io())
                 .unsubscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new HttpSubscriber<PayListEntity, HttpDataEntity<PayListEntity>>(this) {
                     @Override
                     public void onSuccess(PayListEntity payListEntity) {
                         super.onSuccess(payListEntity);
                         // The view method here is onGetPayList, without the Success suffix used
                         // by the other callbacks.
                         getView().onGetPayList(payListEntity);
                     }

                     @Override
                     public boolean onFailure(String errorMsg, int code) {
                         return super.onFailure(errorMsg, code);
                     }
                 });
    }

    @Override
    public void saveWithdraw(double withdrawAmt, int withdrawWay, String userPass) {
        getBaseView().showLoading();
        // The withdrawal is sent through the service method doSaveRecharge. Amount, way and
        // password go as given, with no range check, so a zero or negative withdrawAmt reaches the
        // server unchanged.
        getRetrofit().create(CashModel.class).doSaveRecharge(withdrawAmt, withdrawWay, userPass)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // The indicator is cleared before the view is told the withdrawal
                        // succeeded.
                        getBaseView().dismissLoading();
                        getView().onSaveWithdrawSuccess();
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int code) {
                        // Clearing the indicator on failure as well keeps it from staying up after
                        // a rejected withdrawal.
                        getBaseView().dismissLoading();
                        return super.onFailure(errorMsg, code);
                    }
                });
    }
}
