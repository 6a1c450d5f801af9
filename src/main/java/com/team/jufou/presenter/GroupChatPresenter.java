/*
 * Loads the group list from GroupChatModel and passes it to the view. The request runs on the
 * RxJava IO scheduler, is unsubscribed there too, and delivers on the Android main thread, so
 * onGetGroupListSuccess can update UI directly.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.GroupChatContract;
import com.team.jufou.entity.GroupEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.GroupChatModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupChatPresenter extends HttpPresenter<GroupChatContract.IGroupChatView> implements GroupChatContract.IGroupChatPresenter {
    public GroupChatPresenter(GroupChatContract.IGroupChatView iView) {
        super(iView);
    }

    @Override
    public void getGroupList() {
        getRetrofit().create(GroupChatModel.class)
                .getGroupList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupEntity>, HttpDataEntity<List<GroupEntity>>>(this) {
                    @Override
                    public void onSuccess(List<GroupEntity> data) {
                        super.onSuccess(data);
                        // The base onSuccess runs first, then the list goes to the view unchanged;
                        // failures get only the base handling below.
                        getView().onGetGroupListSuccess(data);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
