/*
 * Phone-binding step after a WeChat login. The user enters a phone number, requests an SMS code,
 * then submits the number, the code and the unionId extra from the launching intent.
 * WeChatBindPresenter reports back through onSendCodeSuccess, which starts a 60-second resend
 * lockout. It also calls onBindPhoneSuccess, which closes LoginActivity, hands the login data to
 * LoginActivity.onLogin and, if that returns true, saves the push registration id.
 */
package com.team.jufou.ui.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.base.MApplication;
import com.team.jufou.contract.WeChatBindContract;
import com.team.jufou.entity.LoginEntity;
import com.team.jufou.presenter.WeChatBindPresenter;

/**
 * 微信登录后绑定手机号
 */
public class WeChatBindActivity extends BaseActivity<WeChatBindPresenter> implements WeChatBindContract.IWeChatBindView {
    /**
     * Intent extra key for the unionId passed to doBindPhone; getStringExtra yields null when the
     * caller leaves it out.
     */
    public static final String UNIONID = "unionId";

    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.send_code)
    TextView sendCode;

    private CountDownTimer timer;

    @Override
    public WeChatBindPresenter initPresenter() {
        return new WeChatBindPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_we_chat_bind;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("绑定手机号");
        // A 60 s countdown in 1 s ticks. Integer division shows whole seconds, so 42,700 ms left
        // reads 重新获取42.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCode.setText("重新获取" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                sendCode.setClickable(true);
                sendCode.setText("重新获取");
            }
        };
    }

    @OnClick({R.id.send_code, R.id.sure})
    public void onViewClicked(View view) {
        // The phone check runs before the switch, so both buttons need a phone number; only submit
        // also needs the code.
        if (TextUtils.isEmpty(phone.getText().toString())) {
            toast("请输入手机号");
            return;
        }
        switch (view.getId()) {
            case R.id.send_code:
                getPresenter().sendCode(phone.getText().toString());
                break;
            case R.id.sure:
                if (TextUtils.isEmpty(code.getText().toString())) {
                    toast("请输入验证码");
                    return;
                }
                getPresenter().doBindPhone(phone.getText().toString(), code.getText().toString(),
                        getIntent().getStringExtra(UNIONID));
                break;
        }
    }

    @Override
    public void onSendCodeSuccess() {
        code.requestFocus();
        timer.start();
        // The send button stays unclickable until the timer's onFinish enables it again.
        sendCode.setClickable(false);
        toast("验证码已发送，请注意查收");
    }

    @Override
    public void onBindPhoneSuccess(LoginEntity data) {
        // Success requires a user with a non-empty mobile number; anything else is reported as a
        // failed bind.
        if (data == null || data.user == null || TextUtils.isEmpty(data.user.mobile)) {
            toast("绑定失败");
            return;
        }
        MApplication.finishActivity(LoginActivity.class);
        if (LoginActivity.onLogin(this, data)) {
            getPresenter().savePushId(JPushInterface.getRegistrationID(this));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any pending ticks from touching views after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
