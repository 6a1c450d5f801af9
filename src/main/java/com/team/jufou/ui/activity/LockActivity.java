package com.team.jufou.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellero.biometricprompt.fingerprint.FingerprintCallback;
import com.ellero.biometricprompt.fingerprint.FingerprintVerifyManager;
import com.github.ihsg.patternlocker.OnPatternChangeListener;
import com.github.ihsg.patternlocker.PatternLockerView;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.UpdateGestureContract;
import com.team.jufou.entity.SettingInfo;
import com.team.jufou.presenter.UpdateGesturePresenter;
import com.team.jufou.ui.widget.PwdPopDialog;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.config.LocalConfig;

import java.util.List;

/**
 * 解锁：按安全设置使用手势密码或指纹解锁，未设置时直接关闭
 */
public class LockActivity extends BaseActivity<UpdateGesturePresenter> implements UpdateGestureContract.IUpdateGestureView {
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.lock_view)
    PatternLockerView lockView;
    @BindView(R.id.fingerprint)
    TextView fingerprint;

    private SettingInfo settingInfo;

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
        settingInfo = LiteOrmDBUtil.getSettingInfo();
        if (!settingInfo.gesture && !settingInfo.fingerprint) {
            finish();
            return;
        }
        lockView.setVisibility(settingInfo.gesture ? View.VISIBLE : View.GONE);
        fingerprint.setVisibility(settingInfo.fingerprint ? View.VISIBLE : View.GONE);
        if (settingInfo.gesture) {
            tip.setText("请绘制手势密码");
            lockView.setOnPatternChangedListener(new OnPatternChangeListener() {
                @Override
                public void onStart(PatternLockerView patternLockerView) {

                }

                @Override
                public void onChange(PatternLockerView patternLockerView, List<Integer> hitIndexList) {

                }

                @Override
                public void onComplete(PatternLockerView patternLockerView, List<Integer> hitIndexList) {
                    if (TextUtils.equals(settingInfo.gesturePwd, hitIndexList.toString())) {
                        finish();
                    } else {
                        tip.setText(hitIndexList.size() < 4 ? "至少连接4个点，请重新绘制" : "手势密码错误");
                        tip.setTextColor(0xffe53935);
                        lockView.updateStatus(false);
                    }
                }

                @Override
                public void onClear(PatternLockerView patternLockerView) {

                }
            });
        } else {
            tip.setText("请验证指纹");
            new FingerprintVerifyManager.Builder(this).callback(callback).build();
        }
    }

    @OnClick({R.id.fingerprint, R.id.pay_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fingerprint:
                new FingerprintVerifyManager.Builder(this).callback(callback).build();
                break;
            case R.id.pay_pwd:
                showPwdDialog();
                break;
        }
    }

    private void showPwdDialog() {
        PwdPopDialog pwdPopDialog = new PwdPopDialog(this);
        pwdPopDialog.setOnCodeClickListener(pwd -> getPresenter().doCheckTradePwd(pwd));
        pwdPopDialog.show(null);
    }

    @Override
    public void onCheckTradePwdSuccess(boolean success) {
        if (success) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // 未解锁不能返回
    }
}
