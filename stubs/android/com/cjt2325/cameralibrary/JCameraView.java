/*
 * Stand-in for CameraView's JCameraView (com.cjt2325.cameralibrary), a camera device: there is no
 * camera, so it shows a dark preview with a back and a shutter button, and the shutter (or
 * takePicture()) hands a solid grey picture to JCameraListener.captureSuccess. Nothing is recorded.
 */
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

public class JCameraView extends FrameLayout {
    private JCameraListener cameraListener;
    private ClickListener leftClickListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.rgb(0x22, 0x22, 0x22));
        addView(button("返回", () -> {
            if (leftClickListener != null) leftClickListener.onClick();
        }), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        addView(button("拍照", this::takePicture),
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    private TextView button(String text, Runnable action) {
        TextView button = new TextView(getContext());
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setOnClickListener(v -> action.run());
        return button;
    }

    /** The shutter: hands a solid picture to captureSuccess. */
    public void takePicture() {
        if (cameraListener == null) return;
        Bitmap picture = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        cameraListener.captureSuccess(picture);
    }

    // No camera and no recording: where videos go, their quality and camera errors do not arise.
    public void setSaveVideoPath(String saveVideoPath) {
    }

    public void setMediaQuality(int mediaQuality) {
    }

    public void setErrorLisenter(ErrorListener errorListener) {
    }

    public void setJCameraLisenter(JCameraListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    public void setLeftClickListener(ClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
