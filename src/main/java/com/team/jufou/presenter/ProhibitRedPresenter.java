/*
 * Fetches a group's members and submits a chosen list of users through addGroupNotRed. Both
 * requests use a Retrofit proxy of the prohibit-red service interface, run on the RxJava IO
 * scheduler and report on the Android main thread. Fetched members are filtered on the main thread
 * before they reach the view, so the view only ever receives members whose userType is "myJoin".
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.ProhibitRedContract;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.ProhibitRedModel;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProhibitRedPresenter extends HttpPresenter<ProhibitRedContract.IProhibitRedView> implements ProhibitRedContract.IProhibitRedPresenter {

    public ProhibitRedPresenter(ProhibitRedContract.IProhibitRedView iProhibitRedView) {
        super(iProhibitRedView);
    }

    /**
     * The users list is sent with the group id exactly as given. The presenter does not check it,
     * so an empty list is sent as is.
     */
    @Override
    public void addGroupNotRed(long groupId, List<String> users) {
        getRetrofit().create(ProhibitRedModel.class).addGroupNotRed(groupId, users)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onAddGroupNotRedSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int errCode) {
                        return super.onFailure(msg, errCode);
                    }
                });
    }

    /**
     * Requests the whole member list for the group, and the selection happens in onSuccess below.
     */
    @Override
    public void getGroupMembers(long groupId) {
        getRetrofit().create(ProhibitRedModel.class).getGroupMember(groupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupDetailsEntity.MembersBean>, HttpDataEntity<List<GroupDetailsEntity.MembersBean>>>(this) {
                    // Keeps only members whose userType equals "myJoin" and preserves their order.
                    // For example, types [myJoin, other, myJoin] give a two-member list holding
                    // the first and third. An empty response gives an empty list. Because equals
                    // is called on userType, each member needs a non-null userType.
                    @Override
                    public void onSuccess(List<GroupDetailsEntity.MembersBean> membersBeans) {
                        super.onSuccess(membersBeans);
                        // A new list is built instead of filtering in place, so the response list
                        // is left untouched.
                        List<GroupDetailsEntity.MembersBean> members = new ArrayList<>();
                        for (int x = 0; x < membersBeans.size(); x++) {
                            if (membersBeans.get(x).userType.equals("myJoin")) {
                                members.add(membersBeans.get(x));
                            }
                        }
                        getView().onGetGroupMembersSuccess(members);
                    }

                    @Override
                    public boolean onFailure(String msg, int errCode) {
                        return super.onFailure(msg, errCode);
                    }
                });
    }

}
