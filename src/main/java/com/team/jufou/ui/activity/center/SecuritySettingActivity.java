/*
 * Shows whether the login password, payment password and unlock methods are set, and opens the
 * screen that sets or changes each one. onResume re-reads the stored user and settings every time
 * the screen returns, so the labels reflect changes made in the screens it opened. The click
 * handler relies on the userEntity loaded there.
 */
package com.team.jufou.ui.activity.center;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.entity.SettingInfo;
import com.team.jufou.entity.UserEntity;
import com.team.jufou.utils.DoubleClickUtils;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.config.LocalConfig;

public class SecuritySettingActivity extends BaseActivity {

    @BindView(R.id.pwd)
    TextView pwd;
    @BindView(R.id.pay_pwd)
    TextView payPwd;
    @BindView(R.id.lay_pwd_setting)
    LinearLayout layPwdSetting;
    @BindView(R.id.unlock)
    TextView unlock;
    /**
     * Loaded in onResume, which runs before any click can arrive, so onViewClicked can read it.
     */
    private UserEntity userEntity;
    private SettingInfo settingInfo;

    @Override
    public int getResId() {
        return R.layout.activity_security_setting;
    }

    @Override
    public void initWidget() {
        super.initWidget();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshed here rather than in initWidget, so returning from a screen such as
        // SettingPwdActivity picks up the new flags.
        userEntity = LocalConfig.getInstance().getUserInfo();
        settingInfo = LiteOrmDBUtil.getSettingInfo();

        // The password rows are hidden when the user has no mobile number; for example, an empty
        // mobile gives GONE.
        layPwdSetting.setVisibility(TextUtils.isEmpty(userEntity.mobile) ? View.GONE : View.VISIBLE);
        payPwd.setText(userEntity.isSetPayPwd ? "已设置" : "未设置");
        pwd.setText(userEntity.isPwd ? "已设置" : "未设置");
        // Shows the enabled label if either fingerprint or gesture is on; only when both are off
        // does it show the not-enabled label.
        unlock.setText(settingInfo.fingerprint || settingInfo.gesture ? "已启用" : "未启用");
    }

    @OnClick({
            R.id.lay_pay_pwd, R.id.lay_pwd, R.id.lay_unlock, R.id.lay_cancellation
    })
    public void onViewClicked(View view) {
        // Drops a tap that DoubleClickUtils judges too close to the previous one.
        if (DoubleClickUtils.isDouble()) {
            return;
        }
        switch (view.getId()) {
            case R.id.lay_pay_pwd:
                // With no payment password yet, FindPayPwdActivity opens with isSetPayPwd true;
                // otherwise the management screen opens.
                if (!userEntity.isSetPayPwd) {
                    Intent intent = new Intent(this, FindPayPwdActivity.class);
                    intent.putExtra("isSetPayPwd", true);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, PayPwdManageActivity.class));
                }
                break;
            case R.id.lay_pwd:
                // isPwd chooses between changing an existing password and setting a first one.
                if (userEntity.isPwd) {
                    startActivity(new Intent(this, UpdatePwdActivity.class));
                } else {
                    startActivity(new Intent(this, SettingPwdActivity.class));
                }

                break;
            case R.id.lay_unlock:
                startActivity(new Intent(this, UnLockSettingActivity.class));
                break;
            case R.id.lay_cancellation:
                startActivity(new Intent(this, CancellationActivity.class));
                break;
        }
    }
}
