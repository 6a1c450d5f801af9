/*
 * Supports the profile completion screen: it submits name, mobile and entry code, uploads a head
 * image, binds WeChat, reloads the user info and registers a push id. Most calls go through
 * PerfectInfoModel or UserInfoModel, while the push id reuses LoginModel. Every request subscribes
 * on the IO scheduler and observes on the Android main thread, and each success except savePushId
 * forwards its result to one view callback. The methods are independent, so the order in which the
 * screen calls them is up to the caller.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.PerfectInfoContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.UploadImageEntity;
import com.team.jufou.entity.UserEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.LoginModel;
import com.team.jufou.model.PerfectInfoModel;
import com.team.jufou.model.UserInfoModel;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PerfectInfoPresenter extends HttpPresenter<PerfectInfoContract.IPerfectInfoView> implements PerfectInfoContract.IPerfectInfoPresenter {


    public PerfectInfoPresenter(PerfectInfoContract.IPerfectInfoView view) {
        super(view);
    }

    @Override
    public void doAddInfo(String name, String mobile, String entryCode) {
        // All three fields go out unchanged; the view learns only of success, not the saved
        // values, and getInfo rereads them.
        getRetrofit().create(PerfectInfoModel.class).doAddInfo(name, mobile, entryCode)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onAddInfoSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int errorType) {
                        return super.onFailure(msg, errorType);
                    }
                });
    }

    @Override
    public void uploadHeader(String path) {
        // A null path throws at once from new File, but an existing path is not checked; a missing
        // or unreadable file fails only when OkHttp writes the body on the IO thread, so it
        // reaches the subscriber as an error rather than as an exception from this method.
        File file = new File(path);
        // The octet-stream type sends the raw bytes without naming an image format.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The form field is named fileName, and the part carries only the file's own name, so
        // photos/head.jpg is sent as head.jpg.
        MultipartBody.Part profilePicture = MultipartBody.Part.createFormData("fileName", file.getName(), requestBody);
        // "user" is passed as the first argument on every upload; this is the only subscriber in
        // the file given a second argument, the message string, alongside the presenter.
        getRetrofit().create(PerfectInfoModel.class).uploadHeader("user", profilePicture)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<UploadImageEntity, HttpDataEntity<UploadImageEntity>>(this, "正在上传头像...") {
                    @Override
                    public void onSuccess(UploadImageEntity uploadImageEntity) {
                        super.onSuccess(uploadImageEntity);
                        getView().onUpdateHeaderSuccess(uploadImageEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int errorType) {
                        return super.onFailure(msg, errorType);
                    }
                });
    }

    @Override
    public void bindWeChat(String code) {
        // code is forwarded to bindWeChat unchanged; this method does not obtain it.
        getRetrofit().create(UserInfoModel.class).bindWeChat(code)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onBindWeChatSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int errorType) {
                        return super.onFailure(msg, errorType);
                    }
                });
    }

    @Override
    public void getInfo() {
        // getUserInfo takes no arguments, and the whole UserEntity is delivered to
        // onGetInfoSuccess.
        getRetrofit().create(UserInfoModel.class).getUserInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<UserEntity, HttpDataEntity<UserEntity>>(this) {
                    @Override
                    public void onSuccess(UserEntity userEntity) {
                        super.onSuccess(userEntity);
                        getView().onGetInfoSuccess(userEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int errorType) {
                        return super.onFailure(msg, errorType);
                    }
                });
    }

    @Override
    public void savePushId(String registerId) {
        getRetrofit().create(LoginModel.class).savePushId("", registerId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        // The result is not forwarded, so success leaves the view untouched and
                        // the caller gets no signal that the push id was saved.
                        super.onSuccess(o);

                    }

                    @Override
                    public boolean onFailure(String msg, int errorType) {
                        return super.onFailure(msg, errorType);
                    }
                });
    }
}
