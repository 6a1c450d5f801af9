/*
 * Stand-in for CameraView's ErrorListener (com.cjt2325.cameralibrary.listener): camera failures.
 */
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
