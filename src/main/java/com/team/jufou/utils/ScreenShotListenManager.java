/*
 * Detects screenshots by watching the internal and external image tables of the media store.
 * startListen records the start time and registers one observer per table. On each change the
 * observer reads the newest row of its table and reports its path when the path contains a
 * screenshot keyword, was added after listening began and differs from the last reported path.
 * stopListen unregisters both observers and clears the remembered path.
 */
package com.team.jufou.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 截屏监听：监听媒体库新增图片，路径含截屏关键字且在开始监听后生成的即为截屏
 */
public class ScreenShotListenManager {

    /**
     * Matched against the lowercased path, so the Latin keywords are lowercase; "截屏" is unaffected
     * by case.
     */
    private static final String[] KEYWORDS = {
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap", "截屏"
    };

    /**
     * DATA holds the file path and DATE_ADDED holds seconds since the epoch.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED
    };

    private final Context mContext;
    /**
     * The observers deliver onChange through this handler, so the query and the listener run on
     * the main thread.
     */
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private OnScreenShotListener mListener;
    private ContentObserver mInternalObserver;
    private ContentObserver mExternalObserver;
    /**
     * 开始监听的时间（秒），只处理之后加入媒体库的图片
     */
    private long mStartListenTime;
    /**
     * Remembers the last reported path, so repeated change notifications for one screenshot report
     * it only once.
     */
    private String mLastPath;

    private ScreenShotListenManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        mListener = listener;
    }

    public void startListen() {
        // A non-null external observer means listening is already active, so a second call does
        // nothing.
        if (mExternalObserver != null) {
            return;
        }
        // Converted to seconds to match DATE_ADDED; for example, 12,345 ms becomes 12.
        mStartListenTime = System.currentTimeMillis() / 1000;
        mInternalObserver = new MediaContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        mExternalObserver = new MediaContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        mContext.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, mInternalObserver);
        mContext.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mExternalObserver);
    }

    public void stopListen() {
        if (mInternalObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mInternalObserver);
            mInternalObserver = null;
        }
        if (mExternalObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mExternalObserver);
            mExternalObserver = null;
        }
        // Cleared so that after a restart the same path can be reported again.
        mLastPath = null;
    }

    /**
     * 读取媒体库最新一张图片
     */
    private void handleMediaContentChange(Uri contentUri) {
        // Sorting by DATE_ADDED descending puts the newest image first, and only that row is
        // checked.
        try (Cursor cursor = mContext.getContentResolver().query(contentUri, PROJECTION, null, null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " desc")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
            if (isScreenShot(path, dateAdded) && !TextUtils.equals(path, mLastPath)) {
                mLastPath = path;
                if (mListener != null) {
                    mListener.onShot(path);
                }
            }
        } catch (Exception e) {
            // Query failures, such as a SecurityException when storage permission is missing, are
            // printed and that change is ignored.
            e.printStackTrace();
        }
    }

    private boolean isScreenShot(String path, long dateAdded) {
        // Images dated before the start second are skipped; one added within the same second as
        // the start still counts.
        if (TextUtils.isEmpty(path) || dateAdded < mStartListenTime) {
            return false;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private class MediaContentObserver extends ContentObserver {
        private final Uri mContentUri;

        MediaContentObserver(Uri contentUri) {
            // Passes the main-thread handler so onChange is posted there rather than delivered on
            // a binder thread.
            super(mUiHandler);
            mContentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            handleMediaContentChange(mContentUri);
        }
    }

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }
}
