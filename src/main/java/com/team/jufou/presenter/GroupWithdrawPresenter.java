/*
 * Fetches a member list through GroupWithdrawModel.getGroupWithdraw with one Retrofit call, run on
 * IO and delivered on the Android main thread to onGetGroupWithdrawSuccess. Unlike the other
 * member-list loads here, it sends a members String alongside the id.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.GroupWithdrawContract;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.GroupWithdrawModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupWithdrawPresenter extends HttpPresenter<GroupWithdrawContract.IGroupWithdrawView>
        implements GroupWithdrawContract.IGroupWithdrawPresenter {
    public GroupWithdrawPresenter(GroupWithdrawContract.IGroupWithdrawView view) {
        super(view);
    }

    @Override
    public void getGroupWithdrawList(long user_id, String members) {
        // user_id and members are both passed through untouched, with no empty or null check
        // before the request.
        getRetrofit().create(GroupWithdrawModel.class).getGroupWithdraw(user_id, members)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupDetailsEntity.MembersBean>,
                        HttpDataEntity<List<GroupDetailsEntity.MembersBean>>>(this) {
                    @Override
                    public void onSuccess(List<GroupDetailsEntity.MembersBean> list) {
                        super.onSuccess(list);
                        // The parsed MembersBean list reaches the view unchanged.
                        getView().onGetGroupWithdrawSuccess(list);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        // On failure only the base handling runs and the view gets no list.
                        return super.onFailure(message, code);
                    }
                });
    }
}
