/*
 * Loads the current user's profile and changes its fields: avatar, nickname, id, address, sex,
 * birthday and the WeChat link. Every change follows the same pattern: one request on the IO
 * scheduler, results on the main thread, and on success a fresh getInfo call. That way the view
 * redraws from the server's copy through onGetInfoSuccess instead of patching its own state. The
 * avatar change is a two-step chain: updateHeader uploads the image file, then updateHeaderUrl
 * stores the returned path on the profile. Most changes also show a toast; the WeChat bind and
 * unbind calls refresh without one.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.UserInfoContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.UploadImageEntity;
import com.team.jufou.entity.UserEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.UserInfoModel;
import com.team.jufou.ui.widget.EditDialog;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoPresenter extends HttpPresenter<UserInfoContract.IUserInfoView> implements UserInfoContract.IUserInfoPresenter {

    public UserInfoPresenter(UserInfoContract.IUserInfoView view) {
        super(view);
    }

    @Override
    public void getInfo() {
        getRetrofit().create(UserInfoModel.class)
                .getUserInfo()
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
                    public boolean onFailure(String msg, int type) {
                        return super.onFailure(msg, type);
                    }
                });
    }

    @Override
    public void updateHeader(String filePath) {
        final File file = new File(filePath);
        // Builds a multipart part under the form field fileName, keeping the file's own name and
        // sending its bytes as application/octet-stream.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("fileName", file.getName(), requestFile);
        getRetrofit().create(UserInfoModel.class)
                .uploadImage("user", body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<UploadImageEntity, HttpDataEntity<UploadImageEntity>>(this, "正在上传头像...") {
                    @Override
                    public void onSuccess(UploadImageEntity uploadImageEntity) {
                        super.onSuccess(uploadImageEntity);
                        // The upload alone does not change the profile; only the path the server
                        // returns is passed on, so a failed upload never reaches updateHeaderUrl.
                        updateHeaderUrl(uploadImageEntity.path);
                    }

                    @Override
                    public boolean onFailure(String msg, int type) {
                        return super.onFailure(msg, type);
                    }
                });
    }

    /**
     * Second step of the avatar change, kept private because it needs a path from a finished
     * upload; on success it shows a toast and refreshes the profile.
     */
    private void updateHeaderUrl(String path) {
        getRetrofit().create(UserInfoModel.class)
                .updateHeader(path)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getBaseView().showToast("修改头像成功");
                        getInfo();
                    }

                    @Override
                    public boolean onFailure(String msg, int type) {
                        return super.onFailure(msg, type);
                    }
                });
    }

    @Override
    public void updateNickName(String nickName, final EditDialog dialog) {
        getRetrofit().create(UserInfoModel.class)
                .updateNickName(nickName)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // The dialog closes only on success; on failure this code leaves it open,
                        // so the user can try again.
                        dialog.dismiss();
                        getBaseView().showToast("修改昵称成功");
                        getInfo();
                    }

                    @Override
                    public boolean onFailure(String msg, int type) {
                        return super.onFailure(msg, type);
                    }
                });
    }

    @Override
    public void updateId(String id, final EditDialog dialog) {
        getRetrofit().create(UserInfoModel.class)
                .updateId(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // As with the nickname, dismiss is called only here, so the dialog stays
                        // open when the request fails.
                        dialog.dismiss();
                        getBaseView().showToast("修改聚号成功");
                        getInfo();
                    }

                    @Override
                    public boolean onFailure(String msg, int type) {
                        return super.onFailure(msg, type);
                    }
                });
    }

    @Override
    public void updateAddress(String provinceId, String cityId, String districtId) {
        getRetrofit().create(UserInfoModel.class)
                .updateAddress(provinceId, cityId, districtId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getBaseView().showToast("修改地址成功");
                        getInfo();
                    }

                    @Override
                    public boolean onFailure(String msg, int type) {
                        return super.onFailure(msg, type);
                    }
                });
    }

    @Override
    public void updateSex(String sex) {
        getRetrofit().create(UserInfoModel.class)
                .updateSex(sex)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getBaseView().showToast("修改性别成功");
                        getInfo();
                    }

                    @Override
                    public boolean onFailure(String msg, int type) {
                        return super.onFailure(msg, type);
                    }
                });
    }

    @Override
    public void updateBirthday(String date) {
        getRetrofit().create(UserInfoModel.class)
                .updateBirthday(date)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getBaseView().showToast("修改生日成功");
                        getInfo();
                    }

                    @Override
                    public boolean onFailure(String msg, int type) {
                        return super.onFailure(msg, type);
                    }
                });
    }

    @Override
    public void bindWeChat(String code) {
        getRetrofit().create(UserInfoModel.class)
                .bindWeChat(code)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getInfo();
                    }

                    @Override
                    public boolean onFailure(String msg, int type) {
                        return super.onFailure(msg, type);
                    }
                });
    }

    @Override
    public void onBindWeChat() {
        getRetrofit().create(UserInfoModel.class)
                .unbindWeChat()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getInfo();
                    }

                    @Override
                    public boolean onFailure(String msg, int type) {
                        return super.onFailure(msg, type);
                    }
                });
    }
}
