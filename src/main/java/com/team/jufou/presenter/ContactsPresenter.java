/*
 * Loads the contacts screen with two chained requests: first a value from ContactsModel.applyNum,
 * then the friend list, with the first value carried along as a String. getFriendList starts the
 * chain and friendList finishes it, so the view receives one onGetFriendListSuccess call holding
 * both values. If either request fails, that callback still fires with an empty list.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.ContactsContract;
import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.ContactsModel;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactsPresenter extends HttpPresenter<ContactsContract.IContactsView> implements ContactsContract.IContactsPresenter{

    public ContactsPresenter(ContactsContract.IContactsView view) {
        super(view);
    }

    @Override
    public void getFriendList() {
        // The first request is applyNum. The friend list is fetched only after it succeeds.
        getRetrofit().create(ContactsModel.class).applyNum().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        friendList(entity);
                    }

                    @Override
                    public boolean onFailure(String errorInfo, int showType) {
                        // If applyNum fails, the friend list is never requested; the view gets an
                        // empty list and "0" before the shared failure handling runs.
                        getView().onGetFriendListSuccess(new ArrayList<>(),"0");
                        return super.onFailure(errorInfo, showType);
                    }
                });
    }

    /**
     * Public, so it can also be called directly with a value already known. apply is passed to the
     * view untouched on both branches.
     */
    public void friendList(String apply){
        getRetrofit().create(ContactsModel.class).getFriendList().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<ContactsEntity>, HttpDataEntity<List<ContactsEntity>>>(this) {
                    @Override
                    public void onSuccess(List<ContactsEntity> entity) {
                        super.onSuccess(entity);
                        getView().onGetFriendListSuccess(entity,apply);
                    }

                    @Override
                    public boolean onFailure(String errorInfo, int showType) {
                        // On failure the value from the first request is kept and only the list is
                        // empty.
                        getView().onGetFriendListSuccess(new ArrayList<>(),apply);
                        return super.onFailure(errorInfo, showType);
                    }
                });
    }
}
