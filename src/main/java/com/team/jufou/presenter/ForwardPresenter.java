/*
 * Fetches the data a forwarding screen works with (one group's details, the friend list, the group
 * list, and a friend lookup by phone) and hands each result to the view. Every method follows the
 * same path: it builds a Retrofit service from getRetrofit(), runs the call on the RxJava IO
 * scheduler, switches back to the Android main thread, and delivers the payload through an
 * HttpSubscriber bound to this presenter. The four requests share no state and can be issued in
 * any order, and each success arrives on its own view callback.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.ForwardContract;
import com.team.jufou.entity.AddFriendEntity;
import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.GroupEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.AddFriendModel;
import com.team.jufou.model.ChatModel;
import com.team.jufou.model.ContactsModel;
import com.team.jufou.model.GroupChatModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForwardPresenter extends HttpPresenter<ForwardContract.IForwardView> implements ForwardContract.IForwardPresenter {
    public ForwardPresenter(ForwardContract.IForwardView iView) {
        super(iView);
    }

    @Override
    public void getGroupDetails(long groupId) {
        // The request runs on Schedulers.io() and is also unsubscribed there, while observeOn
        // moves the callbacks to the main thread so the view methods can touch UI. Dropping
        // observeOn would call the view from a background thread.
        getRetrofit().create(ChatModel.class)
                .getGroupDetails(groupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<GroupDetailsEntity, HttpDataEntity<GroupDetailsEntity>>(this) {
                    @Override
                    public void onSuccess(GroupDetailsEntity data) {
                        // super.onSuccess runs before the view callback, so the base subscriber's
                        // handling always happens first. The view receives the GroupDetailsEntity
                        // payload type, not the HttpDataEntity wrapper named as the second type
                        // argument.
                        super.onSuccess(data);
                        getView().onGetGroupDetailsSuccess(data);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // Failures are not forwarded to any view method here; the base handling's
                        // result is returned unchanged.
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void getFriendList() {
        getRetrofit().create(ContactsModel.class)
                .getFriendList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<ContactsEntity>, HttpDataEntity<List<ContactsEntity>>>(this) {
                    @Override
                    public void onSuccess(List<ContactsEntity> data) {
                        super.onSuccess(data);
                        // The list is passed through as received, with no sorting or filtering in
                        // this class.
                        getView().onGetFriendListSuccess(data);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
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
                        getView().onGetGroupListSuccess(data);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void doSearchFriend(String phone) {
        // The phone string goes out as given, with no trimming or empty check here, alongside the
        // fixed literal "search".
        getRetrofit().create(AddFriendModel.class)
                .doSearchFriend(phone, "search")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<AddFriendEntity, HttpDataEntity<AddFriendEntity>>(this) {
                    @Override
                    public void onSuccess(AddFriendEntity data) {
                        super.onSuccess(data);

                        getView().onSearchFriendSuccess(data);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
