/*
 * Lets the user either set a first payment password or recover a forgotten one, with the mode
 * taken from the ISSETPAYPWD boolean extra. initWidget reads that extra, builds a 60-second resend
 * countdown and shows either the stored mobile number read-only or an editable phone field. Clicks
 * go through onViewClicked to the presenter, which answers through onSendCodeSuccess,
 * onSetPayPwdSuccess or onRetrievePayPwd. In set mode without an opened wallet, a dialog offers to
 * start OpenWalletActivity, and onActivityResult repeats that prompt while the wallet flag stays
 * false.
 */
package com.team.jufou.ui.activity.center;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.FindPayPwdContract;
import com.team.jufou.entity.UserEntity;
import com.team.jufou.presenter.FindPayPwdPresenter;
import com.team.jufou.ui.widget.TipDialog;
import com.team.jufou.utils.config.LocalConfig;

/**
 * @Description : 找回支付密码
 */
public class FindPayPwdActivity extends BaseActivity<FindPayPwdPresenter>
        implements FindPayPwdContract.IFindPayPwdView {
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.pwd_hide)
    ImageView pwdHide;
    @BindView(R.id.send_code)
    TextView sendCode;

    /**
     * Built in initWidget, started by onSendCodeSuccess and cancelled in onDestroy so its ticks
     * stop writing to sendCode once the activity is gone.
     */
    private CountDownTimer timer;
    /**
     * Intent extra key: true means set a new payment password, while false or a missing extra
     * means recovery.
     */
    public static final String ISSETPAYPWD = "isSetPayPwd";
    private boolean isSetPayPwd;
    /**
     * Request code that ties the startActivityForResult calls to the check in onActivityResult.
     */
    private final int REQUEST_OPENWALLET = 17;

    @Override
    public FindPayPwdPresenter initPresenter() {
        return new FindPayPwdPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // A missing extra defaults to false, so the screen opens in recovery mode.
        isSetPayPwd = getIntent().getBooleanExtra(ISSETPAYPWD, false);
        setTitle(isSetPayPwd ? "设置支付密码" : "找回支付密码");
        // Starts masked; the pwd_hide toggle tests for this same shared
        // PasswordTransformationMethod instance.
        pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // 60,000 ms in 1,000 ms ticks, and the label shows whole seconds left by integer division,
        // e.g. 59,400 ms left shows 重新获取59. onFinish makes the button clickable again after
        // onSendCodeSuccess disabled it.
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

        // An empty stored mobile means the user must type a number. The same test later picks
        // which field's text is sent in onViewClicked.
        if (TextUtils.isEmpty(LocalConfig.getInstance().getUserInfo().mobile)) {
            editPhone.setVisibility(View.VISIBLE);
            phone.setVisibility(View.GONE);
        } else {
            editPhone.setVisibility(View.GONE);
            phone.setVisibility(View.VISIBLE);
            phone.setText(LocalConfig.getInstance().getUserInfo().mobile);
        }

        // The wallet prompt appears only in set mode while the cached user's isPayWallet is false.
        if (isSetPayPwd && !LocalConfig.getInstance().getUserInfo().isPayWallet) {
            TipDialog dialog = new TipDialog(this);
            // The flag is read again when cancel is pressed, so the screen closes only if the
            // wallet is still not opened then.
            dialog.setOnCancelClickListener(() -> {
                if (isSetPayPwd && !LocalConfig.getInstance().getUserInfo().isPayWallet) {
                    finish();
                }
            });
            dialog.setOnDialogClickListener(() -> {
                startActivityForResult(new Intent(this, OpenWalletActivity.class), REQUEST_OPENWALLET);
            });
            dialog.show("提示", "请先开通钱包功能", "暂不", "立即开通");
        }
    }

    @OnClick({R.id.pwd_hide, R.id.send_code, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pwd_hide:
                // getInstance returns one shared instance, so a reference comparison is enough to
                // tell whether the field is masked.
                if (pwd.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pwdHide.setImageResource(R.mipmap.ic_pwd_display);
                } else {
                    pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwdHide.setImageResource(R.mipmap.ic_pwd_hide);
                }
                // Changing the transformation resets the cursor, so it is put back after the last
                // character.
                pwd.setSelection(pwd.getText().length());
                break;
            case R.id.send_code:
                // With no stored mobile the typed number is required; the mode flag is passed
                // along with whichever number is used.
                if (TextUtils.isEmpty(LocalConfig.getInstance().getUserInfo().mobile)) {
                    if (TextUtils.isEmpty(editPhone.getText().toString())) {
                        toast("请输入手机号码");
                        return;
                    }
                    getPresenter().sendCode(editPhone.getText().toString(), isSetPayPwd);
                } else {
                    getPresenter().sendCode(phone.getText().toString(), isSetPayPwd);
                }
                break;
            case R.id.sure:
                // Checks run in order (phone, code, password, length); the first failure shows a
                // toast and returns, so nothing reaches the presenter.
                if (TextUtils.isEmpty(LocalConfig.getInstance().getUserInfo().mobile)
                        && TextUtils.isEmpty(editPhone.getText().toString())) {
                    toast("请输入手机号码");
                    return;
                } else if (TextUtils.isEmpty(code.getText().toString())) {
                    toast("请输入验证码");
                    return;
                } else if (TextUtils.isEmpty(pwd.getText().toString())) {
                    toast("请输入新密码");
                    return;
                } else if (pwd.getText().toString().length() != 6) {
                    toast("请输入6位纯数字密码");
                    return;
                }
                if (isSetPayPwd) {
                    // Picks the phone number the same way as the send_code branch.
                    if (TextUtils.isEmpty(LocalConfig.getInstance().getUserInfo().mobile)) {
                        if (TextUtils.isEmpty(editPhone.getText().toString())) {
                            toast("请输入手机号码");
                            return;
                        }
                        getPresenter().setPayPwd(editPhone.getText().toString(), pwd.getText().toString(), code.getText().toString());
                    } else {
                        getPresenter().setPayPwd(phone.getText().toString(), pwd.getText().toString(), code.getText().toString());
                    }
                } else {
                    // Recovery passes only the new password and the code, with no phone number.
                    getPresenter().retrievePayPwd(pwd.getText().toString(), code.getText().toString());
                }
                break;
        }
    }

    @Override
    public void onSetPayPwdSuccess() {
        // 更新支付密码状态
        UserEntity userEntity = LocalConfig.getInstance().getUserInfo();
        // Marks the cached user as having a payment password and saves it back as JSON, so later
        // reads of getUserInfo see the new state.
        userEntity.isSetPayPwd = true;
        LocalConfig.getInstance().setUserInfo(new Gson().toJson(userEntity));

        toast("支付密码设置成功");
        finish();
    }

    @Override
    public void onSendCodeSuccess() {
        // Makes the code field focusable and focuses it, then starts the countdown and blocks
        // resending until the timer's onFinish.
        code.setFocusable(true);
        code.setFocusableInTouchMode(true);
        code.requestFocus();
        timer.start();
        sendCode.setClickable(false);
        toast("验证码已发送，请注意查收");
    }

    @Override
    public void onRetrievePayPwd() {
        toast("密码找回成功");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to RESULT_OK from the wallet screen; if the cached flag is still false it
        // shows the same prompt again, otherwise it does nothing.
        if (requestCode == REQUEST_OPENWALLET && resultCode == Activity.RESULT_OK) {
            if (isSetPayPwd && !LocalConfig.getInstance().getUserInfo().isPayWallet) {
                TipDialog dialog = new TipDialog(this);
                dialog.setOnCancelClickListener(() -> {
                    if (isSetPayPwd && !LocalConfig.getInstance().getUserInfo().isPayWallet) {
                        finish();
                    }
                });
                dialog.setOnDialogClickListener(() -> {
                    startActivityForResult(new Intent(this, OpenWalletActivity.class), REQUEST_OPENWALLET);
                });
                dialog.show("提示", "请先开通钱包功能", "暂不", "立即开通");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a countdown that may still be running so no tick fires after destruction.
        timer.cancel();
    }

    @Override
    public int getResId() {
        return R.layout.activity_find_pay_pwd;
    }
}
