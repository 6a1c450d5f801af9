/*
 * Submits a ban appeal and uploads an image, reporting each success to the view. Both calls follow
 * the same path: build a Retrofit service, run on the IO scheduler, then deliver on the main
 * thread through an HttpSubscriber tied to this presenter. The two methods are independent, since
 * banAppeal takes its image only as an already-formed string.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.ApplyUnsealContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.UploadImageEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.ApplyUnsealModel;
import com.team.jufou.model.ComplaintModel;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApplyUnsealPresenter extends HttpPresenter<ApplyUnsealContract.IApplyUnsealView> implements ApplyUnsealContract.IApplyUnsealPresenter{

    public ApplyUnsealPresenter(ApplyUnsealContract.IApplyUnsealView applyUnsealView) {
        super(applyUnsealView);
    }

    @Override
    public void banAppeal(String appealReason, String appealText, String imgUrl, String customsClearanceOrder, String latestExpressOrder) {
        // All five appeal fields are passed through unvalidated. The Object payload returned on
        // success is ignored.
        getRetrofit().create(ApplyUnsealModel.class).banAppeal(appealReason, appealText, imgUrl, customsClearanceOrder, latestExpressOrder)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        getView().onBanAppealSuccess();
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int code) {
                        return super.onFailure(errorMsg, code);
                    }
                });
    }

    @Override
    public void uploadImage(String imgPath) {
        // The path is not checked here. OkHttp reads a File body only when it writes the request,
        // so a missing file fails during the upload on the IO thread rather than at this line.
        File sourceFile = new File(imgPath);
        // The generic octet-stream type is declared, so the same content type is sent whatever
        // format the image is in.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"),sourceFile);
        //设置文件表单字段
        MultipartBody.Part body = MultipartBody.Part.createFormData("fileName",sourceFile.getName(),requestFile);
        // The upload goes through ComplaintModel with the "complaints" argument. Unlike the other
        // calls in these presenters, the subscriber is also given a status text for the upload.
        getRetrofit().create(ComplaintModel.class).uploadImage("complaints",body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<UploadImageEntity, HttpDataEntity<UploadImageEntity>>(this,"正在上传图片...") {
                    @Override
                    public void onSuccess(UploadImageEntity uploadImageEntity) {
                        super.onSuccess(uploadImageEntity);
                        // The whole UploadImageEntity reaches the view through a callback named
                        // onUpdateImageSuccess.
                        getView().onUpdateImageSuccess(uploadImageEntity);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int code) {
                        return super.onFailure(errorMsg, code);
                    }
                });
    }
}
