/*
 * Runs the screen for a single group helper. Each method sends one Retrofit call through
 * GroupHelperDetailsModel, or through UserInfoModel for the image upload. The call runs on the IO
 * scheduler, and its matching view callback runs on the Android main thread. Changing the avatar
 * takes two requests in a fixed order: updateHeader uploads the local file, and only if that
 * succeeds does it call updateHeaderUrl with the path the server returned. The class holds no
 * fields, and every request builds a fresh service proxy from getRetrofit().
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.GroupHelperDetailsContract;
import com.team.jufou.entity.GroupHelperDetailsEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.UploadImageEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.GroupHelperDetailsModel;
import com.team.jufou.model.UserInfoModel;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupHelperDetailsPresenter extends HttpPresenter<GroupHelperDetailsContract.IGroupHelperDetailsView>
        implements GroupHelperDetailsContract.IGroupHelperDetailsPresenter {
    public GroupHelperDetailsPresenter(GroupHelperDetailsContract.IGroupHelperDetailsView view) {
        super(view);
    }

    @Override
    public void getHelperDetails(long user_id) {
        // subscribeOn(io) moves the network call off the UI thread. observeOn(mainThread) brings
        // onSuccess and onFailure back to it, so they may touch the view. unsubscribeOn(io) keeps
        // teardown of the call off the UI thread. Every method in this class repeats the same
        // chain.
        getRetrofit().create(GroupHelperDetailsModel.class).getHelperDetails(user_id)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<GroupHelperDetailsEntity, HttpDataEntity<GroupHelperDetailsEntity>>(this) {
                    @Override
                    public void onSuccess(GroupHelperDetailsEntity helperDetailsEntity) {
                        super.onSuccess(helperDetailsEntity);
                        // The subscriber is typed with both the payload and its HttpDataEntity
                        // wrapper, so onSuccess receives the unwrapped entity and forwards it as
                        // is.
                        getView().onGetHelperDetailsSuccess(helperDetailsEntity);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        // Failures get only the base HttpSubscriber handling, and its boolean
                        // result is passed through unchanged. The view receives no callback.
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void addHelper(long user_id, String name) {
        // The reply is typed as Object and its content is ignored. Only the fact that the call
        // succeeded is forwarded to the view.
        getRetrofit().create(GroupHelperDetailsModel.class).addHelper(user_id, name)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        getView().onAddHelperSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void deleteHelper(long user_id, String id) {
        // The helper id travels as a String next to the numeric user_id. Both go to the model
        // exactly as given.
        getRetrofit().create(GroupHelperDetailsModel.class).deleteHelper(user_id, id)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        getView().onDeleteHelperSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void restHelper(long user_id, String id) {
        getRetrofit().create(GroupHelperDetailsModel.class).restHelper(user_id, id)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        getView().onRestHelperSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    /**
     * All four values go to the model's updateName in the same order. Success carries no data and
     * only triggers onUpdateNameSuccess.
     */
    @Override
    public void updateName(long user_id, String logo, String id, String name) {
        getRetrofit().create(GroupHelperDetailsModel.class).updateName(user_id, logo, id, name)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        getView().onUpdateNameSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void updateHeader(long user_id, String name, String logo, String file_name) {
        // file_name is used as a full local path, not a bare name. OkHttp reads the File only
        // while writing the request, so a missing or unreadable file shows up as a failed upload
        // rather than an error here.
        File imgFile = new File(file_name);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"),
                imgFile);
        // The body is wrapped as a multipart form field named "fileName". Its filename is the
        // file's base name, for example "a.jpg" for "/sdcard/a.jpg".
        MultipartBody.Part imgPart = MultipartBody.Part.createFormData("fileName",
                imgFile.getName(), requestBody);
        // This subscriber also receives a text reading "Uploading avatar...", which none of the
        // other requests in this class pass.
        getRetrofit().create(UserInfoModel.class)
                .uploadImage("user", imgPart)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<UploadImageEntity, HttpDataEntity<UploadImageEntity>>(this, "正在上传头像...") {
                    @Override
                    public void onSuccess(UploadImageEntity uploadImageEntity) {
                        super.onSuccess(uploadImageEntity);
                        // This line chains the second step. The path the server assigned to the
                        // upload is handed to updateHeaderUrl as its logo argument, so the helper
                        // record changes only after the file is stored. If the upload fails, this
                        // line never runs and no logo update is sent.
                        updateHeaderUrl(user_id, uploadImageEntity.path, name, logo);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    /**
     * Saves an already uploaded image path as the helper's logo. Unlike the other calls here, it
     * reports to the user by toast on both success and failure, not through a view callback.
     */
    @Override
    public void updateHeaderUrl(long user_id, String logo, String name, String id) {
        getRetrofit().create(GroupHelperDetailsModel.class).updateLogo(user_id, logo, name, id)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        // On success the user sees a toast reading "Avatar changed successfully".
                        getBaseView().showToast("头像修改成功");
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        // The server's message is shown as a toast before the base failure
                        // handling runs.
                        getBaseView().showToast(message);
                        return super.onFailure(message, code);
                    }
                });
    }
}
