/*
 * Saves a viewed message to the user's collection through the chat service interface. The single
 * request runs on the RxJava IO scheduler and its result is observed on the Android main thread,
 * where the view is told that the save succeeded.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.PhotoViewContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.ChatModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhotoViewPresenter extends HttpPresenter<PhotoViewContract.IPhotoViewView> implements PhotoViewContract.IPhotoViewPresenter {

    public PhotoViewPresenter(PhotoViewContract.IPhotoViewView iPhotoViewView) {
        super(iPhotoViewView);
    }

    /**
     * All five arguments go to the service unchanged. The response body is typed as Object and
     * discarded, so only successful completion matters.
     */
    @Override
    public void saveCollection(String msgId, int msgType, String fromType, int msgClass, String title) {
        getRetrofit().create(ChatModel.class).saveCollection(msgId, msgType, fromType, msgClass, title)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        getView().onSaveCollectionSuccess();
                    }

                    // Errors are left to the base handler. The view has no failure callback for
                    // saving.
                    @Override
                    public boolean onFailure(String msg, int errCode) {
                        return super.onFailure(msg, errCode);
                    }
                });
    }

}
