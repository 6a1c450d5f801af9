/*
 * Checks a drawn gesture pattern against the one stored in SettingInfo, with the trade password as
 * a fallback. The "type" extra sets the mode. With 0, a lock gate, the back button and back key do
 * nothing. With 1, a correct check turns gestures on and fingerprint off. Any other nonzero value
 * turns gestures off. A correct gesture and a correct password both end in the same
 * save-then-finish path.
 */
package com.team.jufou.ui.activity.center;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.ihsg.patternlocker.OnPatternChangeListener;
import com.github.ihsg.patternlocker.PatternIndicatorView;
import com.github.ihsg.patternlocker.PatternLockerView;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.base.MApplication;
import com.team.jufou.contract.UpdateGestureContract;
import com.team.jufou.entity.SettingInfo;
import com.team.jufou.presenter.UpdateGesturePresenter;
import com.team.jufou.ui.widget.PwdPopDialog;
import com.team.jufou.utils.LiteOrmDBUtil;

import java.util.List;

/**
 * 手势密码
 */
public class VerifyGestureActivity extends BaseActivity<UpdateGesturePresenter> implements
        UpdateGestureContract.IUpdateGestureView {
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.lock_view)
    PatternLockerView lockView;
    @BindView(R.id.indicator_view)
    PatternIndicatorView indicatorView;
    @BindView(R.id.back)
    ImageView back;
    public static final String TYPE = "type";
    private int type = 0;
    /**
     * Loaded once in initWidget and dereferenced on each check, so a stored SettingInfo must
     * exist.
     */
    private SettingInfo settingInfo;

    @Override
    public UpdateGesturePresenter initPresenter() {
        return new UpdateGesturePresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        type = getIntent().getIntExtra(TYPE, 0);
        settingInfo = LiteOrmDBUtil.getSettingInfo();
        if (type == 0) {
            back.setVisibility(View.GONE);
        }
        lockView.setOnPatternChangedListener(new OnPatternChangeListener() {
            @Override
            public void onStart(PatternLockerView patternLockerView) {

            }

            @Override
            public void onChange(PatternLockerView patternLockerView, List<Integer> hitIndexList) {

            }

            @Override
            public void onComplete(PatternLockerView patternLockerView, List<Integer> hitIndexList) {
                indicatorView.updateState(hitIndexList, false);
                // Fewer than four points is rejected before comparing. The pattern is compared as
                // the list's text, for example [0, 1, 2, 5], against gesturePwd. If gesturePwd is
                // null, the check fails.
                if (hitIndexList.size() >= 4) {
                    if (TextUtils.equals(settingInfo.gesturePwd, hitIndexList.toString())) {
                        // In mode 0 nothing is saved and the screen only closes.
                        if (type != 0) {
                            settingInfo.gesture = type == 1;
                            if (settingInfo.gesture) {
                                settingInfo.fingerprint = false;
                            }
                            LiteOrmDBUtil.insert(settingInfo);
                        }
                        finish();
                    } else {
                        tip.setText("手势密码错误");
                        tip.setTextColor(getResources().getColor(R.color.text_red));
                        // Puts the lock view into its error state so the user can draw again.
                        lockView.updateStatus(false);
                    }
                } else {
                    tip.setText("至少连接4个点，请重新绘制");
                    tip.setTextColor(getResources().getColor(R.color.text_red));
                    lockView.updateStatus(false);
                }
            }

            @Override
            public void onClear(PatternLockerView patternLockerView) {

            }
        });

    }

    @Override
    public void onBackPressed() {
        // In mode 0 the back press is swallowed, so the gate closes only on a correct gesture or
        // through onCheckTradePwdSuccess.
        if (type != 0) {
            super.onBackPressed();
        }
    }

    @Override
    public int getResId() {
        return R.layout.activity_verify_gesture;
    }

    @OnClick({R.id.back, R.id.pay_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.pay_pwd:
                PwdPopDialog pwdPopDialog = new PwdPopDialog(this);
                pwdPopDialog.setOnCodeClickListener(pwd -> getPresenter().doCheckTradePwd(pwd));
                // Passing null means the dialog shows no amount; the entered password goes to
                // doCheckTradePwd, and the result returns in onCheckTradePwdSuccess.
                pwdPopDialog.show(null);
                break;
        }
    }

    @Override
    public void onCheckTradePwdSuccess(boolean success) {
        if (success) {
            if (type != 0) {
                settingInfo.gesture = type == 1;
                if (settingInfo.gesture) {
                    settingInfo.fingerprint = false;
                }
                LiteOrmDBUtil.insert(settingInfo);
            }
            finish();
        } else {
            // A wrong password closes this screen in mode 1 or 2. In mode 0 it calls
            // MApplication.finishActivity() instead.
            if (type != 0) {
                finish();
            } else {
                MApplication.finishActivity();
            }
        }
    }
}
