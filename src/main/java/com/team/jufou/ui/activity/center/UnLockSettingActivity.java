/*
 * Lets the user turn fingerprint and gesture unlock on or off, backed by a SettingInfo record read
 * and written through LiteOrmDBUtil. A fingerprint tap starts verification through
 * FingerprintVerifyManager. Its callback then either saves the switch's new state or flips the
 * switch back, and enabling fingerprint turns gesture off. Gesture taps hand off to separate
 * screens for setting or verifying a gesture. onResume reloads the saved settings so the switches
 * and the update row match what is stored.
 */
package com.team.jufou.ui.activity.center;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellero.biometricprompt.fingerprint.FingerprintCallback;
import com.ellero.biometricprompt.fingerprint.FingerprintVerifyManager;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.entity.SettingInfo;
import com.team.jufou.ui.widget.TipDialog;
import com.team.jufou.utils.LiteOrmDBUtil;

public class UnLockSettingActivity extends BaseActivity {


    @BindView(R.id.fingerprint)
    Switch fingerprint;
    @BindView(R.id.gesture)
    Switch gesture;
    @BindView(R.id.lay_update)
    RelativeLayout layUpdate;

    private SettingInfo settingInfo;

    private FingerprintVerifyManager.Builder builder;
    /**
     * A Switch has already toggled by the time its click reaches onViewClicked, so isChecked here
     * is the state the user asked for. Flipping it undoes that request.
     */
    private FingerprintCallback callback = new FingerprintCallback() {
        @Override
        public void onHwUnavailable() {
            toast("您的手机不支持指纹解锁");
            fingerprint.setChecked(!fingerprint.isChecked());
        }

        @Override
        public void onNoneEnrolled() {
            new TipDialog(UnLockSettingActivity.this).show("提示", "您还未添加指纹请添加指纹后设置!", "", "知道了");
            // Forces the switch off rather than flipping it, so fingerprint ends off whichever way
            // it was tapped.
            fingerprint.setChecked(false);
        }

        @Override
        public void onSucceeded() {

            // Enabling fingerprint clears gesture in both the record and the UI before saving.
            // Disabling only clears fingerprint and leaves gesture as stored.
            if (fingerprint.isChecked()) {
                settingInfo.fingerprint = true;
                settingInfo.gesture = false;
                gesture.setChecked(false);
                LiteOrmDBUtil.insert(settingInfo);
            } else {
                settingInfo.fingerprint = false;
                LiteOrmDBUtil.insert(settingInfo);
            }
        }

        @Override
        public void onFailed() {
            fingerprint.setChecked(!fingerprint.isChecked());
        }

        // Left empty: picking the password path keeps the switch as toggled and saves nothing.
        @Override
        public void onUsepwd() {

        }

        @Override
        public void onCancel() {
            fingerprint.setChecked(!fingerprint.isChecked());
        }
    };

    @Override
    public void initWidget() {
        super.initWidget();

        settingInfo = LiteOrmDBUtil.getSettingInfo();
        fingerprint.setChecked(settingInfo.fingerprint);
        gesture.setChecked(settingInfo.gesture);
        // The update-gesture row shows only while gesture unlock is on.
        layUpdate.setVisibility(settingInfo.gesture ? View.VISIBLE : View.GONE);

        // builder keeps the callback, and each build() call in onViewClicked starts a fresh
        // verification.
        builder = new FingerprintVerifyManager.Builder(this);
        builder.callback(callback);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-reads the stored record, so settings saved while another screen was on top show here.
        settingInfo = LiteOrmDBUtil.getSettingInfo();
        fingerprint.setChecked(settingInfo.fingerprint);
        gesture.setChecked(settingInfo.gesture);
        layUpdate.setVisibility(settingInfo.gesture ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.fingerprint, R.id.gesture, R.id.lay_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fingerprint:
                builder.build();
                break;
            case R.id.gesture:
                // The switch has already toggled. Checked means the user wants to enable gesture,
                // so the set-gesture screen opens.
                if (gesture.isChecked()) {
                    startActivity(new Intent(this, SettingGestureActivity.class));
                } else {
                    Intent intent = new Intent(this, VerifyGestureActivity.class);
                    // In this branch the switch is unchecked, so the extra is always 2.
                    intent.putExtra("type", gesture.isChecked() ? 1 : 2);
                    startActivity(intent);
                }
                break;
            case R.id.lay_update:
                startActivity(new Intent(this, UpdateGestureActivity.class));
                break;
        }
    }

    @Override
    public int getResId() {
        return R.layout.activity_un_lock_setting;
    }
}
