/*
 * Binds a phone number with a verification code. The user enters a number and requests a code
 * through the presenter; on success, a 60-second countdown locks the send button and shows the
 * remaining seconds. Confirming sends the number and code to the presenter, and success closes the
 * screen. The timer is created in initWidget, so it exists before any presenter callback can start
 * it, and it is cancelled in onDestroy.
 */
package com.team.jufou.ui.activity.center;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.PhoneSettingContract;
import com.team.jufou.presenter.PhoneSettingPresenter;

public class PhoneSettingActivity extends BaseActivity<PhoneSettingPresenter> implements PhoneSettingContract.IPhoneSettingView {
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.send_code)
    TextView sendCode;

    private CountDownTimer timer;

    @Override
    public PhoneSettingPresenter initPresenter() {
        return new PhoneSettingPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_phone_setting;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The total is 60000 ms with a tick every 1000 ms, so the label counts down through about
        // 60 values before onFinish runs.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 59400 ms remaining shows 59 and 800 ms
                // shows 0.
                sendCode.setText("重新获取" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // Makes the button clickable again, undoing the lock set in onSendCodeSuccess, and
                // drops the number from the label.
                sendCode.setClickable(true);
                sendCode.setText("重新获取");
            }
        };
    }

    @OnClick({R.id.send_code, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_code:
                // An empty number stops the request here, and only emptiness is checked; any other
                // format is left to the presenter.
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    toast("请输入手机号");
                    return;
                }
                getPresenter().sendCode(phone.getText().toString());
                break;
            case R.id.sure:
                // Only the code is checked for emptiness; the phone number is sent as it stands,
                // even if it is empty.
                if (TextUtils.isEmpty(code.getText().toString())) {
                    toast("请输入验证码");
                    return;
                }
                getPresenter().doBindPhone(phone.getText().toString(), code.getText().toString());
                break;
        }
    }

    @Override
    public void onBindPhoneSuccess() {
        finish();
    }

    @Override
    public void onSendCodeSuccess() {
        // The countdown starts only after the presenter confirms the send, so a failed request
        // leaves the button usable.
        timer.start();
        sendCode.setClickable(false);
        toast("验证码已发送，请注意查收");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks, which would otherwise keep writing to sendCode after the
        // activity is destroyed.
        timer.cancel();
    }
}
