/*
 * Hosts a camera view that takes a photo or records a video, turns the result into a chat message
 * posted on the default EventBus, and then closes itself. A photo is saved through
 * ZxingCodeUtils.saveBitmap and wrapped in an IMAGE MessageInfo straight away. For a video, the
 * first frame is saved and uploaded through OssServiceUtil. Either upload outcome builds a VIDEO
 * MessageInfo, using the returned URL on success or the saved frame path on failure, with the
 * duration read from the video file. onResume and onPause forward the activity lifecycle to the
 * camera view.
 */
package com.team.jufou.ui.activity.chat;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import butterknife.BindView;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.google.gson.Gson;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.entity.MessageInfo;
import com.team.jufou.event.SendUploadMessageEvent;
import com.team.jufou.utils.Utils;
import com.team.jufou.utils.ZxingCodeUtils;
import com.team.jufou.utils.oss.OssServiceUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * @Description: 拍照与录像
 */
public class PhotographyActivity extends BaseActivity {


    /**
     * Assigned by PhotographyActivity_ViewBinding from R.id.jcameraview; initWidget dereferences
     * it at once, so it must be bound by then.
     */
    @BindView(R.id.jcameraview)
    JCameraView jCameraView;

    @Override
    public void initWidget() {
        super.initWidget();
        //设置视频保存路径
        jCameraView.setSaveVideoPath( getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + "jufou");

        //设置视频质量
        jCameraView.setMediaQuality(1600000);

        // Both error callbacks only show a toast; the activity stays open so the user can try
        // again.
        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                //错误监听
                toast("拍摄失败");
            }

            @Override
            public void AudioPermissionError() {
                toast("未获得拍摄权限");
            }
        });
        //JCameraView监听
        jCameraView.setJCameraLisenter(new JCameraListener() {
            // Photo path: no upload is made here, unlike the video path, and finish() follows the
            // post so the EventBus event is the only way the result leaves this screen.
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取图片bitmap
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.messageType = MessageInfo.MessageType.IMAGE;
                MessageInfo.ImageBean imageBean = new MessageInfo.ImageBean();
                // The string returned by saveBitmap for the captured bitmap becomes the image URL
                // of the message.
                imageBean.imageUrl = ZxingCodeUtils.saveBitmap(bitmap);
                messageInfo.image = imageBean;
                // content holds the same ImageBean serialized with Gson, so receivers get both the
                // typed image field and a JSON copy of it.
                messageInfo.content =new Gson().toJson(imageBean);
                EventBus.getDefault().post(new SendUploadMessageEvent(messageInfo,messageInfo.messageType));
                finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                //获取视频路径
                sendVideo(url,firstFrame);

            }
        });
        //左边按钮点击事件
        jCameraView.setLeftClickListener(this::finish);
    }

    /**
     * Saves the first frame, uploads it asynchronously, and builds and posts the video message in
     * whichever callback fires; the activity finishes only inside those callbacks.
     */
    private void sendVideo(String url, Bitmap bitmap) {
        // Stays visible until uploadSuccess or uploadFail dismisses it; progressCallback does not
        // update it.
        showProgress("视频生成中...");
        String firstFramePath = ZxingCodeUtils.saveBitmap(bitmap);
        // The upload object name comes from Utils.getFileName applied to the saved frame path.
        OssServiceUtil.getInstance().asyncPutImage(Utils.getFileName(1,firstFramePath), firstFramePath, new OssServiceUtil.UploadCallback() {
            @Override
            public void uploadSuccess(String imageUrl, String name) {
                dismissProgress();
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.messageType = MessageInfo.MessageType.VIDEO;
                MessageInfo.VideoBean videoBean = new MessageInfo.VideoBean();
                videoBean.imageUrl = imageUrl;
                videoBean.pathUrl = url;
                // The duration is read from the local video file at url, not from anything
                // uploaded.
                videoBean.videoTime = getVideoDuration(url);
                messageInfo.video =videoBean;
                messageInfo.content =new Gson().toJson(videoBean);
                EventBus.getDefault().post(new SendUploadMessageEvent(messageInfo,messageInfo.messageType));
                finish();
            }

            @Override
            public void uploadFail(String message) {
                dismissProgress();
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.messageType = MessageInfo.MessageType.VIDEO;
                MessageInfo.VideoBean videoBean = new MessageInfo.VideoBean();
                videoBean.imageUrl =firstFramePath;
                videoBean.pathUrl = url;
                videoBean.videoTime = getVideoDuration(url);
                messageInfo.video =videoBean;
                messageInfo.content =new Gson().toJson(videoBean);
                EventBus.getDefault().post(new SendUploadMessageEvent(messageInfo,messageInfo.messageType));
                finish();
            }

            @Override
            public void progressCallback(int progress) {

            }
        });
    }

    /**
     * Returns the METADATA_KEY_DURATION value, which Android reports in milliseconds, parsed as an
     * int. setDataSource or parseInt exceptions propagate to the caller, while the finally block
     * still releases the retriever.
     */
    private int getVideoDuration(String url) {
        //实例化工具类
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //SDcard路径
            retriever.setDataSource(url);
            return Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } finally {
            try {
                // Errors from release are swallowed so they cannot hide the returned value or an
                // exception already thrown.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the camera view's own lifecycle in step with the activity's visible state.
        jCameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        jCameraView.onPause();
    }

    @Override
    public int getResId() {
        return R.layout.activity_photography;
    }
}
