/*
 * Resets the login password for both logged-in and logged-out users, with LocalConfig.isLogin()
 * checked again on each step. Logged out, the user types a phone number, the code comes from
 * sendCode(phone) and the reset goes through findLoginPwd(phone, code, pwd). Logged in, the stored
 * mobile is shown and sendPwdMsg and findPwd(code, pwd) are used instead. A 60-second countdown
 * started in onSendPwdMsgSuccess blocks resending and is cancelled in onDestroy.
 */
package com.team.jufou.ui.activity.center;

import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.ForgetPwdContract;
import com.team.jufou.presenter.ForgetPwdPresenter;
import com.team.jufou.utils.config.LocalConfig;

/**
 * @Description : 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity<ForgetPwdPresenter> implements ForgetPwdContract.IForgetPwdView {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.send_code)
    TextView sendCode;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.pwd_hide)
    ImageView pwdHide;

    private CountDownTimer timer;

    @Override
    public ForgetPwdPresenter initPresenter() {
        return new ForgetPwdPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Logged in shows the stored mobile read-only; logged out shows the editable phone field
        // the click handlers read.
        if (LocalConfig.getInstance().isLogin()) {
            phone.setVisibility(View.GONE);
            tvPhone.setVisibility(View.VISIBLE);
            tvPhone.setText(LocalConfig.getInstance().getUserInfo().mobile);
        } else {
            phone.setVisibility(View.VISIBLE);
            tvPhone.setVisibility(View.GONE);
        }
        // Starts masked; the pwd_hide branch compares the input type against the visible-password
        // variant.
        pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // 60,000 ms in 1,000 ms ticks, e.g. 30,500 ms left shows 重新获取30; onFinish re-enables the
        // button.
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

    @OnClick({R.id.pwd_hide, R.id.send_code, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pwd_hide:
                // The first click finds the masked type, not an exact match, and switches to
                // visible; the visible type is set bare, so the next click matches exactly and
                // masks again.
                if (pwd.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    pwdHide.setImageResource(R.mipmap.ic_pwd_hide);
                } else {
                    pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    pwdHide.setImageResource(R.mipmap.ic_pwd_display);
                }
                // Changing the input type moves the cursor, so it is put back at the end.
                pwd.setSelection(pwd.getText().length());
                break;
            case R.id.send_code:
                // Login state is read on each click rather than cached, so the check matches what
                // the user sees at that moment.
                if (!LocalConfig.getInstance().isLogin() && TextUtils.isEmpty(phone.getText().toString())) {
                    toast("请输入手机号");
                    return;
                }
                if (!LocalConfig.getInstance().isLogin()) {
                    getPresenter().sendCode(phone.getText().toString());
                } else {
                    getPresenter().sendPwdMsg();
                }
                break;
            case R.id.sure:
                if (!LocalConfig.getInstance().isLogin() && TextUtils.isEmpty(phone.getText().toString())) {
                    toast("请输入手机号");
                    return;
                } else if (TextUtils.isEmpty(code.getText().toString())) {
                    toast("请输入验证码");
                    return;
                } else if (TextUtils.isEmpty(pwd.getText().toString())) {
                    toast("请输入新密码");
                    return;
                } else if (pwd.getText().toString().length() < 6) {
                    toast("新密码长度不能低于6位");
                    return;
                }

                // Logged-out resets carry the typed phone; logged-in resets send only the code and
                // new password.
                if (!LocalConfig.getInstance().isLogin()) {
                    getPresenter().findLoginPwd(phone.getText().toString(), code.getText().toString(), pwd.getText().toString());
                } else {
                    getPresenter().findPwd(code.getText().toString(), pwd.getText().toString());
                }
                break;
        }
    }

    @Override
    public void onSendPwdMsgSuccess() {
        // Focuses the code field, starts the countdown and disables sendCode until the timer's
        // onFinish.
        code.setFocusable(true);
        code.setFocusableInTouchMode(true);
        code.requestFocus();
        timer.start();
        sendCode.setClickable(false);
        toast("验证码已发送，请注意查收");
    }

    @Override
    public void onFindPwdSuccess() {
        toast("密码修改成功");
        finish();
    }

    @Override
    public int getResId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick touches sendCode after the activity is destroyed.
        timer.cancel();
    }
}
