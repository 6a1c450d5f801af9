/*
 * Sends the old and new password to the server to change the password, and tells the view when
 * that succeeds. The response is typed as Object and never read. Failures are left to the
 * inherited HttpSubscriber handling, so the view gets no callback of its own for them.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.UpdatePwdContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.UpdatePwdModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdatePwdPresenter extends HttpPresenter<UpdatePwdContract.IUpdatePwdView> implements UpdatePwdContract.IUpdatePwdPresenter {

    public UpdatePwdPresenter(UpdatePwdContract.IUpdatePwdView view) {
        super(view);
    }

    @Override
    public void updatePwd(String oldPwd, String newPwd) {
        getRetrofit().create(UpdatePwdModel.class)
                .updatePwd(oldPwd, newPwd)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        // onUpdatePwdSuccess takes no arguments because nothing from the response
                        // is used.
                        getView().onUpdatePwdSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int type) {
                        return super.onFailure(msg, type);
                    }
                });
    }
}
