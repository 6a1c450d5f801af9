/*
 * Stand-in for CameraView's ClickListener (com.cjt2325.cameralibrary.listener): a click on one of
 * the camera view's own buttons.
 */
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
