/*
 * Loads the blocked-user list and removes a user from it, each through its own request on the IO
 * scheduler with main-thread delivery. Removal does not reload the list; it only signals success
 * to the view.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.BlackListContract;
import com.team.jufou.entity.BlackListEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.BlackListModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BlackListPresenter extends HttpPresenter<BlackListContract.IBlackListView> implements BlackListContract.IBlackListPresenter {

    public BlackListPresenter(BlackListContract.IBlackListView iBlackListView) {
        super(iBlackListView);
    }

    @Override
    public void getBlackList() {
        // Whatever list the subscriber delivers goes to the view unchanged, with no null or empty
        // check here.
        getRetrofit().create(BlackListModel.class).getBlackList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<BlackListEntity>, HttpDataEntity<List<BlackListEntity>>>(this) {
                    @Override
                    public void onSuccess(List<BlackListEntity> blackListEntities) {
                        super.onSuccess(blackListEntities);
                        getView().onGetBlackListSuccess(blackListEntities);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int code) {
                        return super.onFailure(errorMsg, code);
                    }
                });
    }

    @Override
    public void removeBlackList(String userId) {
        // The userId string is sent as given, and the string payload returned is ignored.
        getRetrofit().create(BlackListModel.class).removeBlack(userId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // The callback carries no identifier, so the view has to track which entry
                        // it asked to remove.
                        getView().onRemoveSuccess();
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int code) {
                        return super.onFailure(errorMsg, code);
                    }
                });
    }
}
