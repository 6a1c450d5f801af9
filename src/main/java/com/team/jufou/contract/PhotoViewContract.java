/*
 * Saves one collection item from a title, a count, a money string, a video time and a url.
 */
package com.team.jufou.contract;

public interface PhotoViewContract {
    interface IPhotoViewView {
        void onSaveCollectionSuccess();
    }

    interface IPhotoViewPresenter {
        void saveCollection(String title,int count,String money,int videoTime,String url);
    }
}
