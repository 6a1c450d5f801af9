/*
 * Stand-in for CameraView's JCameraListener (com.cjt2325.cameralibrary.listener): told the picture
 * taken or the video recorded.
 */
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
