/*
 * Shows a new version's number and notes. When update is tapped, the dialog switches to a progress
 * display and asks, through EventBus, for the download to start. While downloading it receives
 * progress events on the main thread and closes itself at 100%. It registers only when the
 * download starts, and dismiss unregisters it.
 */
package com.team.jufou.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.team.jufou.R;
import com.team.jufou.entity.UpdateEntity;
import com.team.jufou.event.StartUpdateEvent;
import com.team.jufou.event.UpdateProgressEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 版本更新弹窗：显示新版本号与更新内容；点击更新后发出 StartUpdateEvent，
 * 由更新服务下载，下载进度通过 UpdateProgressEvent 显示，下载完成后关闭
 */
public class UpdateDialog extends Dialog {
    private TextView version;
    private TextView content;
    private ProgressBar progress;
    private TextView progressText;
    private View layButton;
    private View cancel;

    public UpdateDialog(Context context) {
        super(context, R.style.Dialog_FullScreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        version = findViewById(R.id.version);
        content = findViewById(R.id.content);
        progress = findViewById(R.id.progress);
        progressText = findViewById(R.id.progress_text);
        layButton = findViewById(R.id.lay_button);
        cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(v -> dismiss());
        findViewById(R.id.update).setOnClickListener(v -> startUpdate());
    }

    public void show(UpdateEntity updateEntity) {
        // super.show() first, so onCreate has bound the views filled below.
        super.show();
        version.setText("发现新版本 V" + updateEntity.versionNo);
        content.setText(updateEntity.content);
        // 强制更新时不能取消
        cancel.setVisibility(updateEntity.isForceUpdate ? View.GONE : View.VISIBLE);
        // Back presses are ignored as well, not just the hidden cancel button.
        setCancelable(!updateEntity.isForceUpdate);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    private void startUpdate() {
        layButton.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);
        progressText.setText("正在下载 0%");
        // Once downloading has started, even an optional update can no longer be dismissed with
        // back.
        setCancelable(false);
        // Registering before posting lets progress sent in response to the event reach this
        // dialog. The check avoids registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        EventBus.getDefault().post(new StartUpdateEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateProgress(UpdateProgressEvent event) {
        progress.setProgress(event.progress);
        progressText.setText("正在下载 " + event.progress + "%");
        // Any value of 100 or more closes the dialog, e.g. a final event of 100 after 99.
        if (event.progress >= 100) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Unregistering here covers the cancel button, the finished download and back presses
        // alike. The check keeps this harmless when downloading never started.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.dismiss();
    }
}
