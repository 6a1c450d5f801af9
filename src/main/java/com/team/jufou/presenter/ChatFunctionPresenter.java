/*
 * Fetches one switch-settings entity from the server and passes it to the view's
 * onGetSwitchSuccess; the request runs on the IO scheduler and the result arrives on the Android
 * main thread.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.ChatFunctionContract;
import com.team.jufou.entity.ChatSwitchEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.ChatFunctionModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatFunctionPresenter extends HttpPresenter<ChatFunctionContract.IChatFunctionView> implements ChatFunctionContract.IChatFunctionPresenter {

    public ChatFunctionPresenter(ChatFunctionContract.IChatFunctionView view) {
        super(view);
    }

    @Override
    public void getSwitch() {
        // Each call sends a fresh request with no arguments, so repeated calls give repeated view
        // callbacks in whatever order the responses arrive.
        getRetrofit().create(ChatFunctionModel.class).getSwitch()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ChatSwitchEntity, HttpDataEntity<ChatSwitchEntity>>(this) {
                    @Override
                    public void onSuccess(ChatSwitchEntity entity) {
                        super.onSuccess(entity);
                        getView().onGetSwitchSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String errorType, int errorCode) {
                        // A failure goes only to the inherited handler, and the view is not told
                        // of it here.
                        return super.onFailure(errorType, errorCode);
                    }
                });
    }
}
