/*
 * Loads a group's details by group id and lets the user join that group, both through
 * AddGroupModel. Results are observed on the Android main thread. On success the view gets the
 * AddGroupEntity, or a toast and a join notice. On failure both requests report to the base view
 * before the HttpSubscriber base handling runs. The two calls share no state, so joining does not
 * depend on the detail request having been made first.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.AddGroupContract;
import com.team.jufou.entity.AddGroupEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.JoinGroupEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.AddGroupModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddGroupPresenter extends HttpPresenter<AddGroupContract.IAddGroupView> implements AddGroupContract.IAddGroupPresenter {
    public AddGroupPresenter(AddGroupContract.IAddGroupView view) {
        super(view);
    }

    @Override
    public void doQrCodeGroupDetail(String groupId) {
        getRetrofit().create(AddGroupModel.class).doQrCodeGroupDetail(groupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<AddGroupEntity, HttpDataEntity<AddGroupEntity>>(this) {
                    @Override
                    public void onSuccess(AddGroupEntity entity) {
                        super.onSuccess(entity);
                        // The entity reaches the view unchanged once the base onSuccess has run.
                        getView().onQrCodeGroupDetailSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // Unlike the other failure overrides shown, this one forwards the failure
                        // to the base view explicitly, before the base class handling runs and
                        // supplies the return value.
                        getBaseView().onFailure(msg,code);
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void doJoinGroup(String groupId) {
        getRetrofit().create(AddGroupModel.class).doJoinGroup(groupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<JoinGroupEntity, HttpDataEntity<JoinGroupEntity>>(this) {
                    @Override
                    public void onSuccess(JoinGroupEntity entity) {
                        super.onSuccess(entity);
                        // The server's text in entity.context is shown as a toast before the
                        // view's success callback. A successful response therefore needs a
                        // non-null JoinGroupEntity here.
                        getBaseView().showToast(entity.context);
                        getView().onJoinGroupSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // The same explicit forwarding to the base view as in doQrCodeGroupDetail.
                        getBaseView().onFailure(msg,code);
                        return super.onFailure(msg, code);
                    }
                });
    }
}
