/*
 * Records a new gesture unlock pattern by asking the user to draw it twice. The first drawing of
 * at least four points is saved in firstPwd. A matching second drawing is stored in the settings
 * record with gesture turned on, and a mismatch resets to the first step. Patterns are compared as
 * the text form of their list of point indexes.
 */
package com.team.jufou.ui.activity.center;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.github.ihsg.patternlocker.OnPatternChangeListener;
import com.github.ihsg.patternlocker.PatternIndicatorView;
import com.github.ihsg.patternlocker.PatternLockerView;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.entity.SettingInfo;
import com.team.jufou.utils.LiteOrmDBUtil;

import java.util.List;

/**
 * 设置手势密码
 */
public class SettingGestureActivity extends BaseActivity {

    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.lock_view)
    PatternLockerView lockView;
    @BindView(R.id.indicator_view)
    PatternIndicatorView indicatorView;
    /**
     * Empty or null while waiting for the first drawing; holds its text form during the confirming
     * step.
     */
    private String firstPwd;
    private SettingInfo settingInfo;

    @Override
    public int getResId() {
        return R.layout.activity_setting_gesture;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Loaded once and updated in place, so the saved record keeps its other settings, such as
        // fingerprint.
        settingInfo = LiteOrmDBUtil.getSettingInfo();

        lockView.setOnPatternChangedListener(new OnPatternChangeListener() {
            @Override
            public void onStart(PatternLockerView patternLockerView) {

            }

            @Override
            public void onChange(PatternLockerView patternLockerView, List<Integer> list) {

            }

            @Override
            public void onComplete(PatternLockerView patternLockerView, List<Integer> list) {
                // The indicator mirrors every completed drawing, including rejected ones.
                indicatorView.updateState(list, false);

                // A drawing with fewer than four points is rejected at either step; for example,
                // [0, 1, 2] shows the too-short message and leaves firstPwd unchanged.
                if (list.size() >= 4) {
                    if (TextUtils.isEmpty(firstPwd)) {
                        // list.toString() gives text such as "[0, 4, 8, 5]", so point order
                        // matters: [0, 4, 8, 5] and [5, 8, 4, 0] do not match.
                        firstPwd = list.toString();
                        lockView.clearHitState();
                        tip.setText("请再次绘制手势密码");
                        tip.setTextColor(getResources().getColor(R.color.text_gray));
                    } else if (!TextUtils.equals(firstPwd, list.toString())) {
                        firstPwd = "";
                        tip.setText("两次绘制不相同，请重新绘制");
                        tip.setTextColor(getResources().getColor(R.color.text_red));
                        lockView.updateStatus(false);
                    } else {
                        // Reached only after two equal drawings; insert writes the record and the
                        // screen then closes.
                        settingInfo.gesturePwd = list.toString();
                        settingInfo.gesture = true;
                        LiteOrmDBUtil.insert(settingInfo);
                        finish();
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
}
