/*
 * Changes the payment password by sending a verification code with the new password through
 * PayPwdManageModel, on the IO scheduler, with the result observed on the Android main thread.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.PayPwdManageContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.PayPwdManageModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayPwdManagePresenter extends HttpPresenter<PayPwdManageContract.IPayPwdManageView> implements PayPwdManageContract.IPayPwdManagePresenter{

    public PayPwdManagePresenter(PayPwdManageContract.IPayPwdManageView view) {
        super(view);
    }

    @Override
    public void updatePayPwd(String code, String payPwd) {
        // code and payPwd are sent as given; nothing here checks length or format before sending.
        getRetrofit().create(PayPwdManageModel.class).updatePayPwd(code, payPwd)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // Success returns no data to the view; the string reply is dropped.
                        getView().onUpdatePayPwdSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int errorType) {
                        return super.onFailure(msg, errorType);
                    }
                });
    }
}
