/*
 * Backs the contacts search screen with three server requests: the friend list, the group list,
 * and a lookup of one user by name. Each method builds a Retrofit service from the presenter's
 * Retrofit instance, runs the call on the IO scheduler, observes it on the Android main thread,
 * and hands the unwrapped payload to the matching view callback. The methods share no state, so
 * they can be called in any order. On failure no view method is called from here; only
 * HttpSubscriber's default handling runs.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.SearchContactsContract;
import com.team.jufou.entity.AddFriendEntity;
import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.GroupEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.AddFriendModel;
import com.team.jufou.model.ContactsModel;
import com.team.jufou.model.GroupChatModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchContactsPresenter extends HttpPresenter<SearchContactsContract.ISearchContactsView> implements SearchContactsContract.ISearchContactsPresenter {
    public SearchContactsPresenter(SearchContactsContract.ISearchContactsView iSearchContactsView) {
        super(iSearchContactsView);
    }

    @Override
    public void getFriendList() {
        // The request runs on the IO scheduler and the result is delivered on the main thread, so
        // the view callback below can update UI widgets directly.
        getRetrofit()
                .create(ContactsModel.class)
                .getFriendList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<ContactsEntity>, HttpDataEntity<List<ContactsEntity>>>(this) {
                    @Override
                    public void onSuccess(List<ContactsEntity> contactsEntityList) {
                        super.onSuccess(contactsEntityList);
                        // super.onSuccess runs first, so whatever shared success step
                        // HttpSubscriber defines happens before the view gets the list.
                        getView().onGetFriendListSuccess(contactsEntityList);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // Returns the base class's result unchanged; the view has no failure
                        // callback here.
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void getGroupList() {
        getRetrofit()
                .create(GroupChatModel.class)
                .getGroupList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupEntity>, HttpDataEntity<List<GroupEntity>>>(this) {
                    @Override
                    public void onSuccess(List<GroupEntity> groupEntityList) {
                        super.onSuccess(groupEntityList);
                        getView().onGetGroupListSuccess(groupEntityList);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });

    }

    @Override
    public void doSearchFriend(String userName) {
        // Sends the user name with the fixed literal "search" as the second argument. The response
        // is a single AddFriendEntity rather than a list.
        getRetrofit()
                .create(AddFriendModel.class)
                .doSearchFriend(userName, "search")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<AddFriendEntity, HttpDataEntity<AddFriendEntity>>(this) {
                    @Override
                    public void onSuccess(AddFriendEntity addFriendEntity) {
                        super.onSuccess(addFriendEntity);
                        getView().onSearchFriendSuccess(addFriendEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
