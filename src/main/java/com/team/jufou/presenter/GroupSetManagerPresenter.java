/*
 * Loads a group's manager list and removes managers, each with one Retrofit call to
 * GroupSetManagerModel run on the IO scheduler and observed on the Android main thread. Managers
 * arrive as GroupDetailsEntity.MembersBean, the same type used for members. deleteManager takes
 * every manager to remove as one String. It gives the view only a success signal and drops the
 * server's String reply. Nothing here refreshes the list afterwards.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.GroupSetManagerContract;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.GroupSetManagerModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupSetManagerPresenter extends HttpPresenter<GroupSetManagerContract.IGroupSetManagerView>
        implements GroupSetManagerContract.IGroupSetManagerPresenter {
    public GroupSetManagerPresenter(GroupSetManagerContract.IGroupSetManagerView view) {
        super(view);
    }

    @Override
    public void getManagerList(long user_id) {
        getRetrofit().create(GroupSetManagerModel.class)
                .getManagerList(user_id)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupDetailsEntity.MembersBean>,
                        HttpDataEntity<List<GroupDetailsEntity.MembersBean>>>(this) {
                    @Override
                    public void onSuccess(List<GroupDetailsEntity.MembersBean> list) {
                        super.onSuccess(list);
                        // The list is forwarded as parsed, so an empty reply reaches the view as
                        // an empty list.
                        getView().onGetManagerSuccess(list);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void deleteManager(long user_id, String admins) {
        // admins goes to the model unchanged, so the caller must already have joined the selected
        // managers into the form the server expects.
        getRetrofit().create(GroupSetManagerModel.class)
                .deleteManager(user_id, admins)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onDeleteManagerSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        // On failure onDeleteManagerSuccess is not called, and the view's list
                        // stays as it was.
                        return super.onFailure(message, code);
                    }
                });
    }
}
