/*
 * Searches for a user by a key through AddFriendModel and passes the AddFriendEntity result to the
 * add-friend view. The request runs on the I/O scheduler and its callbacks on the Android main
 * thread. Errors are left to the HttpSubscriber base handling.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.AddFriendContract;
import com.team.jufou.entity.AddFriendEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.AddFriendModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddFriendPresenter extends HttpPresenter<AddFriendContract.IAddFriendView> implements AddFriendContract.IAddFriendPresenter {
    public AddFriendPresenter(AddFriendContract.IAddFriendView view) {
        super(view);
    }

    @Override
    public void doSearchFriend(String key) {
        // The second argument is always the fixed string "search", so callers supply only the key.
        getRetrofit().create(AddFriendModel.class).doSearchFriend(key, "search")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<AddFriendEntity, HttpDataEntity<AddFriendEntity>>(this) {
                    @Override
                    public void onSuccess(AddFriendEntity addFriendEntity) {
                        super.onSuccess(addFriendEntity);
                        // super.onSuccess runs first, then the view receives the entity unchanged.
                        getView().onSearchFriendSuccess(addFriendEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
