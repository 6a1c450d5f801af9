/*
 * Manages group settings. It loads group details through ChatModel, and it flips named on/off
 * switches and requests a group upgrade through GroupManageModel. Every call runs on the IO
 * scheduler and reports on the Android main thread. setGroupSwitch reports through the same view
 * callback on success and on failure, passing the requested value or its inverse. groupUpGrad
 * chains a second request that reloads the details after it succeeds.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.GroupManageContract;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.ChatModel;
import com.team.jufou.model.GroupManageModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupManagePresenter extends HttpPresenter<GroupManageContract.IGroupManageView>
        implements GroupManageContract.IGroupManagePresenter {

    public GroupManagePresenter(GroupManageContract.IGroupManageView view) {
        super(view);
    }

    @Override
    public void getGroupDetails(long user_id) {
        // Group details come from ChatModel rather than GroupManageModel. The id is passed as
        // user_id exactly as received.
        getRetrofit().create(ChatModel.class).getGroupDetails(user_id)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<GroupDetailsEntity, HttpDataEntity<GroupDetailsEntity>>(this) {
                    @Override
                    public void onSuccess(GroupDetailsEntity detailsEntity) {
                        super.onSuccess(detailsEntity);
                        getView().onGetGroupDetailsSuccess(detailsEntity);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void setGroupSwitch(long user_id, final String switch_name, final boolean type) {
        getRetrofit().create(GroupManageModel.class)
                .setGroupSwitch(user_id, switch_name, type)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String o) {
                        super.onSuccess(o);
                        // Success echoes the requested switch name and value back to the view.
                        getView().onSetGroupSwitchSuccess(switch_name, type);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        // On failure the view is told the opposite of the requested value: a
                        // request with type true reports false. The switch therefore shows the
                        // state it had before the request, and the base handling still runs
                        // afterwards.
                        getView().onSetGroupSwitchSuccess(switch_name, !type);
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void groupUpGrad(long user_id) {
        getRetrofit().create(GroupManageModel.class).groupUpGrad(user_id)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // The toast reads "Group upgraded successfully".
                        getBaseView().showToast("群升级成功");
                        // The upgrade reply carries no details, so getGroupDetails is requested
                        // again with the same id, and onGetGroupDetailsSuccess then receives the
                        // upgraded data. This second request can fail on its own even though the
                        // upgrade succeeded.
                        getGroupDetails(user_id);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
