/*
 * Backs a group chat settings screen: it fetches group details and sends edits to the name, head
 * image, nickname, switches and clean time, and it can leave or dismiss the group. Every method
 * follows one pattern: a Retrofit proxy of a model interface, the call on the IO scheduler, the
 * callback on the Android main thread, and on success the inherited HttpSubscriber logic before a
 * view callback. Several success callbacks report the values the caller passed in rather than
 * anything from the response. uploadHeader yields an UploadImageEntity, the same type
 * modifyGroupHead takes, and modifyGroupHead sends that entity's path field.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.ChatInfoContract;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.UploadImageEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.ChatInfoModel;
import com.team.jufou.model.GroupManageModel;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatInfoPresenter extends HttpPresenter<ChatInfoContract.IChatInfoView> implements ChatInfoContract.IChatInfoPresenter {

    public ChatInfoPresenter(ChatInfoContract.IChatInfoView view) {
        super(view);
    }

    @Override
    public void getGroupDetails(long id) {
        // The second argument is the constant true on every call from here; only the group id
        // varies.
        getRetrofit().create(ChatInfoModel.class).getGroupDetails(id, true)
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
                        // This override and the matching ones below only forward to HttpSubscriber
                        // and return its result, so no failure path in this class notifies the
                        // view.
                        return super.onFailure(errorType, errorCode);
                    }
                });
    }

    @Override
    public void modifyGroupHead(long id, UploadImageEntity headImg) {
        // headImg must be non-null with its path set, because path is read here before any request
        // is made and read again in the success callback.
        getRetrofit().create(ChatInfoModel.class).modifyGroupHead(id, headImg.path)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        // The view receives the path that was sent, not the String the server
                        // returned, which is ignored.
                        getView().onModifyGroupHeaderSuccess(headImg.path);
                    }

                    @Override
                    public boolean onFailure(String errorType, int errorCode) {
                        return super.onFailure(errorType, errorCode);
                    }
                });
    }

    @Override
    public void modifyGroupName(long id, String name) {
        getRetrofit().create(ChatInfoModel.class).modifyGroupName(id,name)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        // The name the caller requested is reported back; the response string is
                        // discarded.
                        getView().onModifyGroupNameSuccess(name);
                    }

                    @Override
                    public boolean onFailure(String errorType, int errorCode) {
                        return super.onFailure(errorType, errorCode);
                    }
                });
    }

    @Override
    public void modifyGroupNickName(long id, String nickName) {
        getRetrofit().create(ChatInfoModel.class).modifyGroupNickName(id,nickName)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        // Success starts a second request that reloads the whole group instead of
                        // calling a nickname-specific callback, so the view learns of the change
                        // through onGetGroupDetailsSuccess. The qualified this reaches the
                        // presenter's own method from inside the anonymous subscriber.
                        ChatInfoPresenter.this.getGroupDetails(id);
                    }

                    @Override
                    public boolean onFailure(String errorType, int errorCode) {
                        return super.onFailure(errorType, errorCode);
                    }
                });
    }

    @Override
    public void uploadHeader(String file) {
        // The path is not checked here. OkHttp reads a file body only when the request is written,
        // so a missing or unreadable file shows up as a failed request rather than an exception at
        // this point.
        File imgFile = new File(file);
        // The file is sent with a generic binary media type, not an image-specific one.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), imgFile);
        // 参数名：文件名：文件内容
        MultipartBody.Part part = MultipartBody.Part.createFormData("fileName", imgFile.getName(), fileBody);
        // The first argument is the fixed string "chat" on every upload.
        getRetrofit().create(ChatInfoModel.class).uploadHeader("chat",part)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<UploadImageEntity, HttpDataEntity<UploadImageEntity>>(this,"正在上传头像...") {
                    @Override
                    public void onSuccess(UploadImageEntity entity) {
                        super.onSuccess(entity);
                        getView().onUpdateHeaderSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String errorType, int errorCode) {
                        return super.onFailure(errorType, errorCode);
                    }
                });
    }

    @Override
    public void userOutGroup(long id) {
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
                        // Dismissing the group reports through the same onUserOutGroupSuccess as
                        // leaving it, so the view cannot tell the two outcomes apart from the
                        // callback alone.
                        getView().onUserOutGroupSuccess();
                    }

                    @Override
                    public boolean onFailure(String errorType, int errorCode) {
                        return super.onFailure(errorType, errorCode);
                    }
                });
    }

    @Override
    public void setGroupSwitch(long id, String type, boolean value) {
        // This request is built from GroupManageModel; every other request in this class uses
        // ChatInfoModel, including the member-level switch below.
        getRetrofit().create(GroupManageModel.class).setGroupSwitch(id,type,value)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        // type and value are echoed back unchanged, e.g. setGroupSwitch(5, t,
                        // true) ends in onSetGroupSwitchSuccess(t, true) once the server accepts
                        // it; nothing from the response is used.
                        getView().onSetGroupSwitchSuccess(type,value);
                    }

                    @Override
                    public boolean onFailure(String errorType, int errorCode) {
                        return super.onFailure(errorType, errorCode);
                    }
                });
    }

    @Override
    public void setGroupMemberSwitch(long id, String type, boolean value) {
        getRetrofit().create(ChatInfoModel.class).setGroupMemberSwitch(id,type,value)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        getView().onSetGroupMemberSwitchSuccess(type,value);
                    }

                    @Override
                    public boolean onFailure(String errorType, int errorCode) {
                        return super.onFailure(errorType, errorCode);
                    }
                });
    }

    @Override
    public void setGroupCleanTime(long id, int cleanTime) {
        // The presenter method setGroupCleanTime calls the model's groupCleanTime, and cleanTime
        // is sent as given with no range check here.
        getRetrofit().create(ChatInfoModel.class).groupCleanTime(id,cleanTime)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        getView().onSetGroupCleanTimeSuccess(cleanTime);
                    }

                    @Override
                    public boolean onFailure(String errorType, int errorCode) {
                        return super.onFailure(errorType, errorCode);
                    }
                });
    }
}
