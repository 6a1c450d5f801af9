/*
 * Drives a complaint form through three requests against ComplaintModel: loading the complaint
 * reasons, uploading one image file, and submitting the complaint. The presenter stores nothing
 * from the upload, so the reportImages string for doSaveComplaint comes from the caller. Every
 * request runs on the io scheduler and reports to the view on the main thread.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.ComplaintContract;
import com.team.jufou.entity.ComplaintResonEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.UploadImageEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.ComplaintModel;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ComplaintPresenter extends HttpPresenter<ComplaintContract.IComplaintView> implements ComplaintContract.IComplaintPresenter {

    public ComplaintPresenter(ComplaintContract.IComplaintView view) {
        super(view);
    }

    @Override
    public void doGetComplaintReson() {
        getRetrofit().create(ComplaintModel.class).getComplaintReson().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<ComplaintResonEntity>, HttpDataEntity<List<ComplaintResonEntity>>>(this) {
                    @Override
                    public void onSuccess(List<ComplaintResonEntity> entity) {
                        super.onSuccess(entity);
                        // The reason list is forwarded unchanged; no sorting or filtering happens
                        // here.
                        getView().onGetComplaintResonSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String errorInfo, int showType) {
                        return super.onFailure(errorInfo, showType);
                    }
                });
    }

    @Override
    public void uploadImage(String uri) {
        // uri is treated as a plain filesystem path, not parsed as a content URI. OkHttp reads the
        // file only when the request body is written.
        File file = new File(uri);
        // The body is sent as generic application/octet-stream, whatever the actual image format
        // is.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The multipart field is named "fileName" and carries the file's own name; for example,
        // the path /sdcard/a.jpg is sent with filename a.jpg.
        MultipartBody.Part part = MultipartBody.Part.createFormData("fileName", file.getName(), requestBody);
        // "complaints" is sent as a separate first argument alongside the part. The subscriber
        // also gets the text "正在上传图片..." (uploading image...) as an extra constructor argument.
        getRetrofit().create(ComplaintModel.class).uploadImage("complaints", part).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<UploadImageEntity, HttpDataEntity<UploadImageEntity>>(this, "正在上传图片...") {
                    @Override
                    public void onSuccess(UploadImageEntity entity) {
                        super.onSuccess(entity);
                        getView().onUpdateImageSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String errorInfo, int showType) {
                        return super.onFailure(errorInfo, showType);
                    }
                });
    }

    @Override
    public void doSaveComplaint(String targetId, String targetType, String reportReason, String reportContact, String reportImages, String reportModule) {
        // All six fields go to saveComplaint exactly as given. The String response is discarded,
        // and the view gets only a success signal.
        getRetrofit().create(ComplaintModel.class).saveComplaint(targetId, targetType, reportReason, reportContact, reportImages, reportModule).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        getView().onSaveComplaintSuccess();
                    }

                    @Override
                    public boolean onFailure(String errorInfo, int showType) {
                        return super.onFailure(errorInfo, showType);
                    }
                });
    }

}
