/*
 * Loads the list of group helpers and creates a new one, each with a single Retrofit call to
 * GroupHelperModel that runs on the IO scheduler and reports back on the Android main thread.
 * getHelper hands the parsed list to the view. addHelper sends only a numeric type and tells the
 * view it succeeded, without passing any data. Nothing here reloads the list after adding; that is
 * left to whatever the view does in onAddHelperSuccess.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.GroupHelperContract;
import com.team.jufou.entity.GroupHelperEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.GroupHelperModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupHelperPresenter extends HttpPresenter<GroupHelperContract.IGroupHelperView>
        implements GroupHelperContract.IGroupHelperPresenter {
    public GroupHelperPresenter(GroupHelperContract.IGroupHelperView view) {
        super(view);
    }

    @Override
    public void getHelper(long user_id) {
        getRetrofit().create(GroupHelperModel.class)
                .getHelper(user_id)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupHelperEntity>, HttpDataEntity<List<GroupHelperEntity>>>(this) {
                    @Override
                    public void onSuccess(List<GroupHelperEntity> groupHelperEntities) {
                        super.onSuccess(groupHelperEntities);
                        getView().onGetHelperSuccess(groupHelperEntities);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        // On failure only the base handling runs and the view gets no list.
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void addHelper(long user_id, int type) {
        // The type is sent as given, and no range check happens here.
        getRetrofit().create(GroupHelperModel.class)
                .addHelper(user_id, type)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        getView().onAddHelperSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        // Failure handling belongs entirely to the base subscriber, and
                        // onAddHelperSuccess is not called.
                        return super.onFailure(message, code);
                    }
                });
    }

}
