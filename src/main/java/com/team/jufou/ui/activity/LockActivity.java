/*
 * Unlocks the app with the method stored in local settings: gesture hands off to the gesture
 * verification page, and otherwise fingerprint verification runs with a trade-password fallback.
 * It closes when a check passes, and right away when the user is logged out, neither method is
 * set, or the gesture page has been opened.
 */
package com.team.jufou.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellero.biometricprompt.fingerprint.FingerprintCallback;
import com.ellero.biometricprompt.fingerprint.FingerprintVerifyManager;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.UpdateGestureContract;
import com.team.jufou.entity.SettingInfo;
import com.team.jufou.presenter.UpdateGesturePresenter;
import com.team.jufou.ui.activity.center.VerifyGestureActivity;
import com.team.jufou.ui.widget.PwdPopDialog;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.config.LocalConfig;


/**
 * 解锁：按安全设置转到手势验证或用指纹解锁，未设置时直接关闭
 */
public class LockActivity extends BaseActivity<UpdateGesturePresenter> implements UpdateGestureContract.IUpdateGestureView {
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.fingerprint)
    TextView fingerprint;

    /**
     * Shared by the first fingerprint attempt and every retry: success closes the page, the
     * password choice opens the password dialog, cancel does nothing and the rest only update the
     * tip.
     */
    private FingerprintCallback callback = new FingerprintCallback() {
        @Override
        public void onHwUnavailable() {
            tip.setText("您的手机不支持指纹解锁，请使用支付密码");
        }

        @Override
        public void onNoneEnrolled() {
            tip.setText("您还未添加指纹，请使用支付密码");
        }

        @Override
        public void onSucceeded() {
            finish();
        }

        @Override
        public void onFailed() {
            tip.setText("指纹验证失败");
        }

        @Override
        public void onUsepwd() {
            showPwdDialog();
        }

        @Override
        public void onCancel() {

        }
    };

    @Override
    public UpdateGesturePresenter initPresenter() {
        return new UpdateGesturePresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_lock;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("解锁");
        if (!LocalConfig.getInstance().isLogin()) {
            finish();
            return;
        }
        SettingInfo settingInfo = LiteOrmDBUtil.getSettingInfo();
        if (!settingInfo.gesture && !settingInfo.fingerprint) {
            finish();
            return;
        }
        // Gesture wins when both gesture and fingerprint are enabled, so fingerprint is not
        // offered then.
        if (settingInfo.gesture) {
            // 手势解锁由手势验证页（type 0：不能返回）完成
            Intent intent = new Intent(this, VerifyGestureActivity.class);
            intent.putExtra(VerifyGestureActivity.TYPE, 0);
            startActivity(intent);
            finish();
            return;
        }
        tip.setText("请验证指纹");
        new FingerprintVerifyManager.Builder(this).callback(callback).build();
    }

    @OnClick({R.id.fingerprint, R.id.pay_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fingerprint:
                // Builds a fresh manager with the same callback to retry fingerprint verification.
                new FingerprintVerifyManager.Builder(this).callback(callback).build();
                break;
            case R.id.pay_pwd:
                showPwdDialog();
                break;
        }
    }

    private void showPwdDialog() {
        PwdPopDialog pwdPopDialog = new PwdPopDialog(this);
        // The entered password goes to the presenter, and its answer comes back through
        // onCheckTradePwdSuccess.
        pwdPopDialog.setOnCodeClickListener(pwd -> getPresenter().doCheckTradePwd(pwd));
        pwdPopDialog.show(null);
    }

    @Override
    public void onCheckTradePwdSuccess(boolean success) {
        // A wrong password leaves the page open for another try.
        if (success) {
            finish();
        }
    }

    /**
     * super is not called, so the back key does nothing; only the finish calls above close this
     * page.
     */
    @Override
    public void onBackPressed() {
        // 未解锁不能返回
    }
}
