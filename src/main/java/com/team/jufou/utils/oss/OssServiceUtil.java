/*
 * Uploads a local chat file through the app's HTTP API and reports the result to a callback. A
 * lazily made singleton sends the file as one multipart part to ChatInfoModel.uploadHeader with
 * the "chat" argument. The request runs on the RxJava io scheduler and its results arrive on the
 * main thread. A reply counts as success only with status 0 and non-null data; then
 * progressCallback(100) runs once, followed by uploadSuccess with the server's path and the given
 * name. No progress is reported in between.
 */
package com.team.jufou.utils.oss;

import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.UploadImageEntity;
import com.team.jufou.http.HttpProxy;
import com.team.jufou.model.ChatInfoModel;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 聊天文件（图片、语音、视频）上传：通过服务器的文件上传接口 /app/alioss/fileUpload，
 * 成功后回调文件地址。回调在主线程。
 */
public class OssServiceUtil {

    private static OssServiceUtil instance;

    /**
     * Synchronized, so concurrent first calls still make one instance.
     */
    public static synchronized OssServiceUtil getInstance() {
        if (instance == null) {
            instance = new OssServiceUtil();
        }
        return instance;
    }

    /**
     * @param objectName 上传后的文件名
     * @param filePath   本地文件路径
     * @param callback   上传结果
     */
    public void asyncPutImage(String objectName, String filePath, UploadCallback callback) {
        File file = new File(filePath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The whole file goes as octet-stream in form field "fileName", with objectName as the
        // part's file name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("fileName", objectName, fileBody);
        HttpProxy.getInstance().create(ChatInfoModel.class).uploadHeader("chat", part)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpDataEntity<UploadImageEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Transport and parse errors reach the callback with the exception
                        // message, which may be null.
                        callback.uploadFail(e.getMessage());
                    }

                    @Override
                    public void onNext(HttpDataEntity<UploadImageEntity> entity) {
                        if (entity != null && entity.status == 0 && entity.data != null) {
                            callback.progressCallback(100);
                            callback.uploadSuccess(entity.data.path, objectName);
                        } else {
                            // A null reply gives a fixed message; a reply with non-zero status or
                            // no data passes on the server's message.
                            callback.uploadFail(entity == null ? "上传失败" : entity.message);
                        }
                    }
                });
    }

    public interface UploadCallback {
        /**
         * @param url  文件地址
         * @param name 文件名
         */
        void uploadSuccess(String url, String name);

        void uploadFail(String message);

        void progressCallback(int progress);
    }
}
