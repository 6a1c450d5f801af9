/*
 * Handles publishing and editing goods: it reads an item's release info, sends a new or edited
 * GoodsReleaseInfo, uploads two sets of local images, and looks up area information by code. The
 * image uploads turn each local path into a multipart part before the request, while the other
 * calls pass their arguments straight to GoodsReleaseModel. All seven requests run on the RxJava
 * IO scheduler and are observed on the Android main thread. Each reports to its own view callback,
 * except that release and update share onReleaseGoodsSuccess. The class keeps no state, so call
 * order is up to the caller.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.GoodsReleaseContract;
import com.team.jufou.entity.AddressEntity;
import com.team.jufou.entity.GoodsEntity;
import com.team.jufou.entity.GoodsReleaseInfo;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.UploadImageEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.GoodsReleaseModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsReleasePresenter extends HttpPresenter<GoodsReleaseContract.IGoodsReleaseView> implements GoodsReleaseContract.IGoodsReleasePresenter {
    public GoodsReleasePresenter(GoodsReleaseContract.IGoodsReleaseView iView) {
        super(iView);
    }

    @Override
    public void doReleaseGoods(GoodsReleaseInfo goodsRequestInfo) {
        getRetrofit().create(GoodsReleaseModel.class)
                .doReleaseGoods(goodsRequestInfo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<GoodsEntity, HttpDataEntity<GoodsEntity>>(this) {
                    @Override
                    public void onSuccess(GoodsEntity result) {
                        super.onSuccess(result);
                        getView().onReleaseGoodsSuccess(result);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void getGoodsDetails(int goodsId) {
        // This returns a GoodsReleaseInfo, the same type doReleaseGoods and doUpdateGoods take, so
        // a fetched object can be passed back to doUpdateGoods.
        getRetrofit().create(GoodsReleaseModel.class)
                .doGetGoodsDetails(goodsId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<GoodsReleaseInfo, HttpDataEntity<GoodsReleaseInfo>>(this) {
                    @Override
                    public void onSuccess(GoodsReleaseInfo result) {
                        super.onSuccess(result);

                        getView().onGetGoodsDetailsSuccess(result);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void doUpdateGoods(GoodsReleaseInfo goodsRequestInfo) {
        getRetrofit().create(GoodsReleaseModel.class)
                .doUpdateGoods(goodsRequestInfo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<GoodsEntity, HttpDataEntity<GoodsEntity>>(this) {
                    @Override
                    public void onSuccess(GoodsEntity result) {
                        super.onSuccess(result);
                        // An update reports through the same onReleaseGoodsSuccess as a new
                        // release, so the callback alone does not tell the view which request
                        // completed.
                        getView().onReleaseGoodsSuccess(result);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void uploadGoodsImage(List<String> imgUrls) {
        // Each path string becomes one multipart part. An empty list yields a request with no file
        // parts, and a null list throws at size() before any request is made.
        List<MultipartBody.Part> images = new ArrayList<>();
        for (int i = 0; i < imgUrls.size(); i++) {
            File image = new File(imgUrls.get(i));
            // okhttp reads the file when the request body is written, not here, so a missing or
            // unreadable path fails during the upload on the IO thread rather than throwing inside
            // this loop.
            RequestBody reqFile = RequestBody.create(MediaType.parse("application/octet-stream"), image);
            // Every file goes under the same form field "fileNames" with its own file name. For
            // example, the path "/sdcard/a.jpg" becomes a part in field "fileNames" with filename
            // "a.jpg".
            MultipartBody.Part body = MultipartBody.Part.createFormData("fileNames", image.getName(), reqFile);
            images.add(body);
        }
        getRetrofit().create(GoodsReleaseModel.class)
                .uploadImages("goods", images)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<UploadImageEntity>, HttpDataEntity<List<UploadImageEntity>>>(this, "正在上传商品图片...") {
                    @Override
                    public void onSuccess(List<UploadImageEntity> data) {
                        super.onSuccess(data);
                        getView().onUpdateGoodsImageSuccess(data);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // The toast is shown before the base failure handling runs, and the base
                        // result is still returned unchanged.
                        getBaseView().showToast("图片上传失败");
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void uploadGoodsContentImage(List<String> imgUrls) {
        // Builds the parts exactly as uploadGoodsImage does, one per path, in list order.
        List<MultipartBody.Part> images = new ArrayList<>();
        for (int i = 0; i < imgUrls.size(); i++) {
            File image = new File(imgUrls.get(i));
            RequestBody reqFile = RequestBody.create(MediaType.parse("application/octet-stream"), image);
            MultipartBody.Part body = MultipartBody.Part.createFormData("fileNames", image.getName(), reqFile);
            images.add(body);
        }
        getRetrofit().create(GoodsReleaseModel.class)
                .uploadImages("goods", images)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<UploadImageEntity>, HttpDataEntity<List<UploadImageEntity>>>(this, "正在上传商品内容描述图片...") {
                    @Override
                    public void onSuccess(List<UploadImageEntity> data) {
                        super.onSuccess(data);
                        // Content images go to onUpdateGoodsContentImageSuccess, keeping their
                        // result apart from the main goods images handled in uploadGoodsImage.
                        getView().onUpdateGoodsContentImageSuccess(data);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        getBaseView().showToast("图片上传失败");
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void getAreaInfo(String code) {
        // The String code here is the request argument for getAreaCode. It is unrelated to the int
        // code that onFailure receives below.
        getRetrofit().create(GoodsReleaseModel.class)
                .getAreaCode(code)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<AddressEntity, HttpDataEntity<AddressEntity>>(this) {
                    @Override
                    public void onSuccess(AddressEntity data) {
                        super.onSuccess(data);
                        getView().onGetAreaInfoSuccess(data);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
