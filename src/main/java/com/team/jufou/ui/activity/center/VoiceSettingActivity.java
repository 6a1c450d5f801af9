/*
 * Lets the user choose one of three alert sounds, identified by file name. The choice is stored in
 * LocalConfig under "voice", with "tip1.mp3" as the default. The saved name decides which of the
 * three check images is visible at start and after each tap. Each tap also plays the sound through
 * MediaManager.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.base.MApplication;
import com.team.jufou.utils.MediaManager;
import com.team.jufou.utils.config.LocalConfig;

/**
 * 语音播报
 */
public class VoiceSettingActivity extends BaseActivity {
    @BindView(R.id.img_voice_one)
    ImageView imgVoiceOne;
    @BindView(R.id.img_voice_two)
    ImageView imgVoiceTwo;
    @BindView(R.id.img_voice_there)
    ImageView imgVoiceThere;

    @Override
    public void initWidget() {
        super.initWidget();
        String voice = LocalConfig.get().get("voice", "tip1.mp3");
        showImage(voice);
    }

    @Override
    public int getResId() {
        return R.layout.activity_voice_setting;
    }

    @OnClick({R.id.lay_voice_one, R.id.lay_voice_two, R.id.lay_voice_there})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_voice_one:
                showImage("tip1.mp3");
                // The name is written before playSettingRing runs, so a read of the "voice" key
                // from there gets the new choice.
                LocalConfig.get().put("voice", "tip1.mp3");
                MediaManager.playSettingRing(MApplication.context);
                break;
            case R.id.lay_voice_two:
                showImage("tip2.mp3");
                LocalConfig.get().put("voice", "tip2.mp3");
                MediaManager.playSettingRing(MApplication.context);
                break;
            case R.id.lay_voice_there:
                showImage("tip3.mp3");
                LocalConfig.get().put("voice", "tip3.mp3");
                MediaManager.playSettingRing(MApplication.context);
                break;
        }
    }

    /**
     * Shows exactly one check image for a known name. An unknown name matches no case and leaves
     * the images as the layout set them.
     */
    private void showImage(String voice) {
        switch (voice) {
            case "tip1.mp3":
                imgVoiceOne.setVisibility(View.VISIBLE);
                imgVoiceTwo.setVisibility(View.GONE);
                imgVoiceThere.setVisibility(View.GONE);
                break;
            case "tip2.mp3":
                imgVoiceOne.setVisibility(View.GONE);
                imgVoiceTwo.setVisibility(View.VISIBLE);
                imgVoiceThere.setVisibility(View.GONE);
                break;
            case "tip3.mp3":
                imgVoiceOne.setVisibility(View.GONE);
                imgVoiceTwo.setVisibility(View.GONE);
                imgVoiceThere.setVisibility(View.VISIBLE);
                break;
        }
    }
}
