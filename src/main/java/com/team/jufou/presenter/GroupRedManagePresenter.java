/*
 * Lists group members through getGroupNotRed and removes entries through delGroupNotRed, both via
 * GroupRedManageModel on the IO scheduler with results on the Android main thread. delGroupNotRed
 * carries a list position that is never sent to the server. The subscriber captures it and returns
 * it to the view on success, so the view knows which row the finished request belongs to.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.GroupRedManageContract;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.GroupRedManageModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupRedManagePresenter extends HttpPresenter<GroupRedManageContract.IGroupRedManageView>
        implements GroupRedManageContract.IGroupRedManagePresenter {
    public GroupRedManagePresenter(GroupRedManageContract.IGroupRedManageView view) {
        super(view);
    }

    @Override
    public void getGroupNotRed(long user_id) {
        // The result uses the shared MembersBean type and reaches the view unchanged, including
        // when it is empty.
        getRetrofit().create(GroupRedManageModel.class).getGroupNotRed(user_id)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupDetailsEntity.MembersBean>,
                        HttpDataEntity<List<GroupDetailsEntity.MembersBean>>>(this) {
                    @Override
                    public void onSuccess(List<GroupDetailsEntity.MembersBean> list) {
                        super.onSuccess(list);
                        getView().onGetGroupNotRedSuccess(list);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void delGroupNotRed(long user_id, String members, final int position) {
        getRetrofit().create(GroupRedManageModel.class).delGroupNotRed(user_id, members)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // Only the captured position is reported. The server's String reply is
                        // dropped.
                        getView().ondelGroupNotRedSuccess(position);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        // On failure no position is reported, so the view keeps the row.
                        return super.onFailure(message, code);
                    }
                });
    }
}
