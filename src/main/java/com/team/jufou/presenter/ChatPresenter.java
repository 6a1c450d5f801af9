/*
 * Serves the chat screen: it loads group or single-chat details, closes a group notice, reads and
 * opens red packets, saves collections, sends friend applications and leaves or dismisses groups.
 * It uses four model interfaces (ChatModel, ChatInfoModel, RedPacketDetailsModel and
 * SearchDetailsModel) and turns one into a Retrofit proxy on each call, with the work on the IO
 * scheduler and callbacks on the Android main thread. The two red packet methods wrap their
 * requests in a loading indicator through getBaseView. Group details is the only request whose
 * failure is also reported to the view.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.ChatContract;
import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.RedDetailsEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.ChatInfoModel;
import com.team.jufou.model.ChatModel;
import com.team.jufou.model.RedPacketDetailsModel;
import com.team.jufou.model.SearchDetailsModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatPresenter extends HttpPresenter<ChatContract.IChatView> implements ChatContract.IChatPresenter {

    public ChatPresenter(ChatContract.IChatView view) {
        super(view);
    }

    @Override
    public void getGroupDetails(long id) {
        // This is a different call from ChatInfoPresenter's getGroupDetails, which goes through
        // ChatInfoModel with an extra true argument.
        getRetrofit().create(ChatModel.class).getGroupDetails(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<GroupDetailsEntity, HttpDataEntity<GroupDetailsEntity>>(this) {
                    @Override
                    public void onSuccess(GroupDetailsEntity entity) {
                        super.onSuccess(entity);
                        getView().onGetGroupDetailsSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String errorType, int errorCode) {
                        // The view is told first, with the code and type in the opposite order to
                        // onFailure's own parameters, and then the shared handler decides the
                        // return value.
                        getView().onGetGroupDetailsFailure(errorCode,errorType);
                        return super.onFailure(errorType, errorCode);
                    }
                });
    }

    @Override
    public void getSingleDetails(long id) {
        getRetrofit().create(ChatModel.class).getSingleDetails(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ContactsEntity, HttpDataEntity<ContactsEntity>>(this) {
                    @Override
                    public void onSuccess(ContactsEntity entity) {
                        super.onSuccess(entity);
                        // Single-chat details arrive as a ContactsEntity, the same type the friend
                        // list in ChoiceCardPresenter delivers.
                        getView().onGetSingleDetailsSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String errorType, int errorCode) {
                        // Unlike the group details request above, a failure here goes only to the
                        // shared handler.
                        return super.onFailure(errorType, errorCode);
                    }
                });
    }

    @Override
    public void closeGroupNotice(long id) {
        getRetrofit().create(ChatModel.class).closeGroupNotice(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        // The response carries nothing the view uses, and the view callback takes
                        // no arguments.
                        getView().onCloseGroupNoticeSuccess();
                    }

                    @Override
                    public boolean onFailure(String errorType, int errorCode) {
                        return super.onFailure(errorType, errorCode);
                    }
                });
    }

    @Override
    public void doGetRedDetails(String redPacketId, final boolean isClick) {
        // showLoading runs before the request, and both callbacks below dismiss the indicator,
        // each before the view callback or the shared failure handling.
        getBaseView().showLoading();
        getRetrofit().create(RedPacketDetailsModel.class).getRedDetails(redPacketId,"")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<RedDetailsEntity, HttpDataEntity<RedDetailsEntity>>(this) {
                    @Override
                    public void onSuccess(RedDetailsEntity entity) {
                        super.onSuccess(entity);
                        getBaseView().dismissLoading();
                        // For example, doGetRedDetails(id, true) ends in
                        // onGetRedDetailsSuccess(entity, true).
                        getView().onGetRedDetailsSuccess(entity,isClick);
                    }

                    @Override
                    public boolean onFailure(String errorType, int errorCode) {
                        getBaseView().dismissLoading();
                        return super.onFailure(errorType, errorCode);
                    }
                });
    }

    @Override
    public void openRedPacket(RedDetailsEntity redDetails) {
        getBaseView().showLoading();
        // redDetails must be non-null, because its id is read before the request. Only that id is
        // sent, and the view then receives the new RedDetailsEntity from the response, not the one
        // passed in.
        getRetrofit().create(ChatModel.class).openRedPacket(redDetails.id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<RedDetailsEntity, HttpDataEntity<RedDetailsEntity>>(this) {
                    @Override
                    public void onSuccess(RedDetailsEntity entity) {
                        super.onSuccess(entity);
                        getBaseView().dismissLoading();
                        getView().onOpenRedPacketSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String errorType, int errorCode) {
                        getBaseView().dismissLoading();
                        return super.onFailure(errorType, errorCode);
                    }
                });
    }

    @Override
    public void saveCollection(String content, int msgNum, String source, int sourceType, String owerId) {
        // The response type is Object because the response body is never read; all five arguments
        // are sent unchanged and success only triggers onSaveCollectionSuccess.
        getRetrofit().create(ChatModel.class).saveCollection(content,msgNum,source,sourceType,owerId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object entity) {
                        super.onSuccess(entity);
                        getView().onSaveCollectionSuccess();
                    }

                    @Override
                    public boolean onFailure(String errorType, int errorCode) {
                        return super.onFailure(errorType, errorCode);
                    }
                });
    }

    @Override
    public void doSendFriendApply(String userId, String sourceType, String sourceValue) {
        // The request is built from SearchDetailsModel, and userId, sourceType and sourceValue are
        // sent as given.
        getRetrofit().create(SearchDetailsModel.class).sendFriendApply(userId,sourceType,sourceValue)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        getView().onSendFriendSuccess();
                    }

                    @Override
                    public boolean onFailure(String errorType, int errorCode) {
                        return super.onFailure(errorType, errorCode);
                    }
                });
    }

    @Override
    public void userOutGroup(long id) {
        // Leaving and dismissing a group here repeat the ChatInfoPresenter requests call for call,
        // each ending in onUserOutGroupSuccess; changing one copy does not change the other.
        getRetrofit().create(ChatInfoModel.class).userOutGroup(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        getView().onUserOutGroupSuccess();
                    }

                    @Override
                    public boolean onFailure(String errorType, int errorCode) {
                        return super.onFailure(errorType, errorCode);
                    }
                });
    }

    @Override
    public void dismissGroup(long id) {
        getRetrofit().create(ChatInfoModel.class).dismissGroup(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        getView().onUserOutGroupSuccess();
                    }

                    @Override
                    public boolean onFailure(String errorType, int errorCode) {
                        return super.onFailure(errorType, errorCode);
                    }
                });
    }
}
