/*
 * Saves a group's announcement text with one Retrofit call to GroupNoticeModel, made on the IO
 * scheduler and answered on the Android main thread. The String the server returns is ignored, so
 * the view only hears onSetGroupNoticeSuccess. On failure the base HttpSubscriber handling is all
 * that happens.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.GroupNoticeContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.GroupNoticeModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupNoticePresenter extends HttpPresenter<GroupNoticeContract.IGroupNoticeView>
        implements GroupNoticeContract.IGroupNoticePresenter {
    public GroupNoticePresenter(GroupNoticeContract.IGroupNoticeView view) {
        super(view);
    }

    @Override
    public void setGroupNotice(long group_id, String announcement) {
        // group_id and announcement pass through unchanged. There is no trimming or empty check
        // here, so an empty announcement is sent as is.
        getRetrofit().create(GroupNoticeModel.class)
                .setGroupNotice(group_id, announcement)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onSetGroupNoticeSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
