/*
 * Lets the user replace the stored gesture pattern after first proving identity, either by
 * redrawing the current pattern or by passing a trade password check through the presenter. The
 * isVerify flag gates the flow. Until it is true, each completed pattern is compared with
 * settingInfo.gesturePwd. After it is true, the first valid drawing is held in firstPwd, and a
 * second matching drawing is written back through LiteOrmDBUtil before the activity closes.
 * Patterns are stored and compared as the string form of the hit index list.
 */
package com.team.jufou.ui.activity.center;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.ihsg.patternlocker.OnPatternChangeListener;
import com.github.ihsg.patternlocker.PatternIndicatorView;
import com.github.ihsg.patternlocker.PatternLockerView;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.UpdateGestureContract;
import com.team.jufou.entity.SettingInfo;
import com.team.jufou.presenter.UpdateGesturePresenter;
import com.team.jufou.ui.widget.PwdPopDialog;
import com.team.jufou.utils.LiteOrmDBUtil;

import java.util.List;

/**
 * @description 修改手势密码
 */
public class UpdateGestureActivity extends BaseActivity<UpdateGesturePresenter> implements UpdateGestureContract.IUpdateGestureView {

    @BindView(R.id.indicator_view)
    PatternIndicatorView indicatorView;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.lock_view)
    PatternLockerView lockView;

    /**
     * Loaded once in initWidget. Its gesturePwd is compared against and then overwritten with the
     * new pattern.
     */
    private SettingInfo settingInfo;
    /**
     * Set true either by a matching old pattern or by a successful trade password check. Nothing
     * in this class sets it back to false.
     */
    private boolean isVerify = false;
    /**
     * Holds the first drawing of the new pattern. While it is null or empty, the next valid
     * drawing counts as the first.
     */
    private String firstPwd;

    @Override
    public int getResId() {
        return R.layout.activity_update_gesture;
    }

    @Override
    public UpdateGesturePresenter initPresenter() {
        return new UpdateGesturePresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Must be loaded before any pattern is completed, because onComplete reads
        // settingInfo.gesturePwd.
        settingInfo = LiteOrmDBUtil.getSettingInfo();
        lockView.setOnPatternChangedListener(new OnPatternChangeListener() {
            @Override
            public void onStart(PatternLockerView view) {

            }

            @Override
            public void onChange(PatternLockerView view, List<Integer> hitList) {

            }

            @Override
            public void onComplete(PatternLockerView view, List<Integer> hitList) {
                // Mirrors the drawn path on the small indicator in its normal, non-error state.
                indicatorView.updateState(hitList, false);

                // Drawings with fewer than four points are rejected at every stage, before any
                // comparison.
                if (hitList.size() >= 4) {
                    if (!isVerify) {
                        // The comparison uses List.toString, so hits 0,1,2,5 give "[0, 1, 2, 5]",
                        // the same format saved below; point order therefore matters.
                        if (TextUtils.equals(settingInfo.gesturePwd, hitList.toString())) {
                            isVerify = true;
                            tip.setText("请绘制新的手势密码");
                            tip.setTextColor(getResources().getColor(R.color.text_gray));
                        } else {
                            tip.setText("原手势密码不正确，请重新绘制");
                            tip.setTextColor(getResources().getColor(R.color.text_red));
                        }
                    } else {
                        if (TextUtils.isEmpty(firstPwd)) {
                            firstPwd = hitList.toString();
                            // Clears the locker so the confirming drawing starts from an empty
                            // grid.
                            lockView.clearHitState();
                            tip.setText("请再次绘制手势密码");
                            tip.setTextColor(getResources().getColor(R.color.text_gray));
                        } else {
                            if (!TextUtils.equals(firstPwd, hitList.toString())) {
                                // Resetting firstPwd makes the next drawing count as the first
                                // again, so the user must enter both drawings anew.
                                firstPwd = "";
                                tip.setText("两次绘制不相同，请重新绘制");
                                tip.setTextColor(getResources().getColor(R.color.text_red));
                                lockView.updateStatus(false);
                            } else {
                                // Overwrites the loaded record's pattern and persists that same
                                // record.
                                settingInfo.gesturePwd = hitList.toString();
                                LiteOrmDBUtil.insert(settingInfo);
                                toast("手势密码修改成功");
                                finish();
                            }
                        }
                    }
                } else {
                    tip.setText("至少连接4个点，请重新绘制");
                    tip.setTextColor(getResources().getColor(R.color.text_red));
                    lockView.updateStatus(false);
                }
            }

            @Override
            public void onClear(PatternLockerView view) {

            }
        });
    }

    @OnClick(R.id.pay_pwd)
    public void onViewClicked() {
        final PwdPopDialog dialog = new PwdPopDialog(this);
        dialog.setOnCodeClickListener(s -> {
            // The string typed in the dialog goes to the presenter, and its verdict comes back in
            // onCheckTradePwdSuccess.
            getPresenter().doCheckTradePwd(s);
        });
        dialog.show("");
    }

    @Override
    public void onCheckTradePwdSuccess(boolean isTrue) {
        if (isTrue) {
            isVerify = true;
            tip.setText("请绘制新的手势密码");
            tip.setTextColor(getResources().getColor(R.color.text_gray));
        } else {
            tip.setText("支付密码错误");
            tip.setTextColor(getResources().getColor(R.color.text_red));
        }
    }
}
