/*
 * Requests the friend list and passes the returned List<ContactsEntity> unchanged to the view,
 * with the request on the IO scheduler and the callback on the Android main thread.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.ChoiceCardContract;
import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.ChoiceUserModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChoiceCardPresenter extends HttpPresenter<ChoiceCardContract.IChoiceCardView> implements ChoiceCardContract.IChoiceCardPresenter {

    public ChoiceCardPresenter(ChoiceCardContract.IChoiceCardView view) {
        super(view);
    }

    @Override
    public void getFriendList() {
        // Nothing is filtered or sorted here, unlike the member list in ChoiceForbiddenPresenter,
        // so the view receives the entries in the order the server sent them.
        getRetrofit().create(ChoiceUserModel.class).getFriendList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<ContactsEntity>, HttpDataEntity<List<ContactsEntity>>>(this) {
                    @Override
                    public void onSuccess(List<ContactsEntity> entity) {
                        super.onSuccess(entity);
                        getView().onGetFriendListSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String errorType, int errorCode) {
                        // A failed load produces no view callback; only the inherited handler
                        // deals with it.
                        return super.onFailure(errorType, errorCode);
                    }
                });
    }
}
