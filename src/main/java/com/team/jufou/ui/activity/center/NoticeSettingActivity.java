/*
 * Notification settings screen. The sound and vibration switches mirror a SettingInfo record
 * loaded from the local database and write the whole record back on every toggle. The message
 * sound row shows a label for the sound file stored under the "voice" key and opens
 * VoiceSettingActivity to change it.
 */
package com.team.jufou.ui.activity.center;

import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.entity.SettingInfo;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.config.LocalConfig;

/**
 * 通知设置
 */
public class NoticeSettingActivity extends BaseActivity {
    @BindView(R.id.notice)
    Switch notice;
    @BindView(R.id.notice_details)
    Switch noticeDetails;
    @BindView(R.id.voice)
    Switch voice;
    @BindView(R.id.shock)
    Switch shock;
    @BindView(R.id.message_voice)
    TextView messageVoice;

    /**
     * Loaded once in initWidget and shared by both switch listeners, so each write also carries
     * the other switch's current value.
     */
    private SettingInfo settingInfo;

    @Override
    public int getResId() {
        return R.layout.activity_notice_setting;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so the label reflects a sound just picked in
        // VoiceSettingActivity.
        String voiceName = LocalConfig.get().get("voice", "tip1.mp3");
        switch (voiceName) {
            case "tip2.mp3":
                voiceName = "音效二";
                break;
            case "tip3.mp3":
                voiceName = "音效三";
                break;
            case "tip1.mp3":
            // A missing key defaults to "tip1.mp3", and any file name not listed here also shows
            // the first sound's label.
            default:
                voiceName = "音效一";
                break;
        }
        messageVoice.setText(voiceName);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        settingInfo = LiteOrmDBUtil.getSettingInfo();
        // The initial state is set before the listener is attached, so loading the saved value
        // does not trigger a write.
        voice.setChecked(settingInfo.openVoice);
        voice.setOnCheckedChangeListener((compoundButton, b) -> {
            settingInfo.openVoice = b;
            LiteOrmDBUtil.insert(settingInfo);
        });

        shock.setChecked(settingInfo.openShock);
        shock.setOnCheckedChangeListener(((compoundButton, b) -> {
            settingInfo.openShock = b;
            LiteOrmDBUtil.insert(settingInfo);
        }));


        String voiceName = LocalConfig.get().get("voice", "tip1.mp3");
        switch (voiceName) {
            case "tip2.mp3":
                voiceName = "音效二";
                break;
            case "tip3.mp3":
                voiceName = "音效三";
                break;
            case "tip1.mp3":
            default:
                voiceName = "音效一";
                break;
        }

        messageVoice.setText(voiceName);

    }

    @OnClick(R.id.lay_message_voice)
    public void onViewClicked() {
        startActivity(new Intent(this, VoiceSettingActivity.class));
    }
}
