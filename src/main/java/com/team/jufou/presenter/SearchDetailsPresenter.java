/*
 * Sends a friend application for one user, carrying a greeting and a remark name, and tells the
 * view when the server accepts it; the call runs on the IO scheduler with the result observed on
 * the main thread.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.SearchDetailsContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.SearchDetailsModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchDetailsPresenter extends HttpPresenter<SearchDetailsContract.ISearchDetailsView> implements SearchDetailsContract.ISearchDetailsPresenter {
    public SearchDetailsPresenter(SearchDetailsContract.ISearchDetailsView iSearchDetailsView) {
        super(iSearchDetailsView);
    }

    @Override
    public void doSendFriendApply(String userName, String userGreet, String userMarkName) {
        getRetrofit()
                .create(SearchDetailsModel.class)
                .sendFriendApply(userName, userGreet, userMarkName)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // The String body from the server is ignored, so the view gets only a
                        // success signal and no data.
                        getView().onSendFriendSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // On failure onSendFriendSuccess is never called, so the view must not
                        // treat the application as sent.
                        return super.onFailure(msg, code);
                    }
                });
    }
}
