/*
 * Serves the one-to-one chat info screen: it loads the chat partner's details, changes a named
 * switch for the chat, and sets a clean-time option. Each call targets one chat by singleId
 * through a SingleChatInfoModel service on the IO scheduler, with results delivered on the main
 * thread. On success, the two setters pass back the values they sent rather than anything read
 * from the response. The view therefore updates only after the server accepts a change.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.SingleChatInfoContract;
import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.SingleChatInfoModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SingleChatInfoPresenter extends HttpPresenter<SingleChatInfoContract.ISingleChatInfoView> implements SingleChatInfoContract.ISingleChatInfoPresenter {
    public SingleChatInfoPresenter(SingleChatInfoContract.ISingleChatInfoView iSingleChatInfoView) {
        super(iSingleChatInfoView);
    }

    @Override
    public void getSingleDetails(long singleId) {
        getRetrofit()
                .create(SingleChatInfoModel.class)
                .getSingleDetails(singleId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ContactsEntity, HttpDataEntity<ContactsEntity>>(this) {
                    @Override
                    public void onSuccess(ContactsEntity contactsEntity) {
                        super.onSuccess(contactsEntity);
                        getView().onGetSingleDetailsSuccess(contactsEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void setSetSingleSwitch(long singleId, String key, boolean flag) {
        getRetrofit()
                .create(SingleChatInfoModel.class)
                .setSetSingleSwitch(singleId, key, flag)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // key and flag are captured from the method arguments because the String
                        // response carries neither. For example, setSetSingleSwitch(7, k, true)
                        // reports (k, true) on success.
                        getView().onSetSingleSwitchSuccess(key, flag);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // On failure onSetSingleSwitchSuccess is not called, so the view must not
                        // treat the switch as changed.
                        return super.onFailure(msg, code);
                    }

                });
    }

    @Override
    public void setSingleCleanTime(long singleId, int flag) {
        getRetrofit()
                .create(SingleChatInfoModel.class)
                .setSingleCleanTime(singleId, flag)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // flag is an int code, sent unchanged and passed back unchanged; this
                        // presenter does not interpret it.
                        getView().onSetSingleCleanTimeSuccess(flag);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {

                        return super.onFailure(msg, code);
                    }
                });
    }
}
