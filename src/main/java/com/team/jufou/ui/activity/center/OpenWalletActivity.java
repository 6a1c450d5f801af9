/*
 * Runs the screen that opens a wallet. It asks the presenter for a balance record, which says
 * whether the user is already real-name verified, and uses it to show either the stored name or
 * editable name and ID-card fields. A stored phone number is shown read-only; otherwise the user
 * types one in. Sending a code and opening the wallet both take each value from the stored record
 * or from the matching field, and the presenter replies through the view callbacks below. On
 * success the cached user record is updated and saved as JSON, and the screen closes with
 * RESULT_OK.
 */
package com.team.jufou.ui.activity.center;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.OpenWalletContract;
import com.team.jufou.entity.BalanceEntity;
import com.team.jufou.entity.UserEntity;
import com.team.jufou.presenter.OpenWalletPresenter;
import com.team.jufou.utils.config.LocalConfig;

public class OpenWalletActivity extends BaseActivity<OpenWalletPresenter> implements OpenWalletContract.IOpenWalletView {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_card)
    EditText editCard;
    @BindView(R.id.lay_card)
    LinearLayout layCard;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.send_code)
    TextView sendCode;

    /**
     * Null until onGetBalanceSuccess runs, and both click branches ignore taps while it is null.
     */
    private BalanceEntity balanceEntity;
    /**
     * Read once in initWidget; the click handler and onOpenWalletSuccess reuse and change this
     * same object.
     */
    private UserEntity userEntity;
    private CountDownTimer timer;

    @Override
    public OpenWalletPresenter initPresenter() {
        return new OpenWalletPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        userEntity = LocalConfig.getInstance().getUserInfo();
        // A user with no stored mobile must type one; otherwise the stored number is shown and
        // later reused in both requests.
        if (TextUtils.isEmpty(userEntity.mobile)) {
            editPhone.setVisibility(View.VISIBLE);
            tvPhone.setVisibility(View.GONE);
        } else {
            editPhone.setVisibility(View.GONE);
            tvPhone.setVisibility(View.VISIBLE);
            tvPhone.setText(userEntity.mobile);
        }

        // Counts down 60 seconds in 1-second ticks; a tick with 59000 ms left shows 59 after the
        // label, because the integer division drops the remainder.
        timer = new CountDownTimer(60 * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCode.setText("重新获取" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // Re-enables the button that onSendCodeSuccess disabled.
                sendCode.setClickable(true);
                sendCode.setText("重新获取");
            }
        };
        // The name and card fields keep their layout visibility until this result reaches
        // onGetBalanceSuccess.
        getPresenter().doGetBalance();
    }

    @OnClick({R.id.send_code, R.id.auth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_code:
                if (null == balanceEntity) {
                    return;
                }
                // Name and card are required only from users not yet verified, because a verified
                // user's values come from balanceEntity instead.
                if (!balanceEntity.isRealNameAuth && TextUtils.isEmpty(editName.getText().toString())) {
                    toast("请输入真实姓名");
                    return;
                }
                if (!balanceEntity.isRealNameAuth && TextUtils.isEmpty(editCard.getText().toString())) {
                    toast("请输入身份号码");
                    return;
                }
                if (TextUtils.isEmpty(userEntity.mobile) && TextUtils.isEmpty(editPhone.getText().toString())) {
                    toast("请输入手机号");
                    return;
                }
                // Each argument takes the stored value when one exists, so hidden fields are never
                // read for verified users or users with a stored mobile.
                getPresenter().sendCode(balanceEntity.isRealNameAuth ? balanceEntity.realName : editName.getText().toString(),
                        balanceEntity.isRealNameAuth ? balanceEntity.idCard : editCard.getText().toString(),
                        TextUtils.isEmpty(userEntity.mobile) ? editPhone.getText().toString() : userEntity.mobile);
                break;
            case R.id.auth:
                if (null == balanceEntity) {
                    return;
                }
                if (!balanceEntity.isRealNameAuth && TextUtils.isEmpty(editName.getText().toString())) {
                    toast("请输入真实姓名");
                    return;
                }
                if (!balanceEntity.isRealNameAuth && TextUtils.isEmpty(editCard.getText().toString())) {
                    toast("请输入身份证号码");
                    return;
                }
                if (TextUtils.isEmpty(userEntity.mobile) && TextUtils.isEmpty(editPhone.getText().toString())) {
                    toast("请输入手机号");
                    return;
                }
                // Only opening the wallet needs the code; the other checks match the send branch.
                if (TextUtils.isEmpty(editCode.getText().toString())) {
                    toast("请输入验证码");
                    return;
                }
                // The progress dialog is dismissed in onOpenWalletSuccess.
                showProgress("正在开通钱包...");
                getPresenter().doOpenWallet(balanceEntity.isRealNameAuth ? balanceEntity.realName : editName.getText().toString(),
                        balanceEntity.isRealNameAuth ? balanceEntity.idCard : editCard.getText().toString(),
                        TextUtils.isEmpty(userEntity.mobile) ? editPhone.getText().toString() : userEntity.mobile,
                        editCode.getText().toString());
                break;
        }
    }

    @Override
    public void onGetBalanceSuccess(BalanceEntity result) {
        this.balanceEntity = result;
        // Verified users see their stored name, and the card row and name field are hidden;
        // unverified users see the editable fields.
        layCard.setVisibility(result.isRealNameAuth ? View.GONE : View.VISIBLE);
        name.setVisibility(result.isRealNameAuth ? View.VISIBLE : View.GONE);
        editName.setVisibility(result.isRealNameAuth ? View.GONE : View.VISIBLE);
        if (result.isRealNameAuth) {
            name.setText(result.realName);
        }
    }

    @Override
    public void onOpenWalletSuccess() {
        dismissProgress();
        // Updates the cached user to match the successful request; only a phone typed on this
        // screen is written back, and a stored one is kept.
        userEntity.isPayWallet = true;
        userEntity.isRealNameAuth = true;
        if (TextUtils.isEmpty(userEntity.mobile)) {
            userEntity.mobile = editPhone.getText().toString();
        }
        LocalConfig.getInstance().setUserInfo(new Gson().toJson(userEntity));
        toast("开通成功");
        finish();
    }

    @Override
    public void onSendCodeSuccess() {
        // The timer starts and clicks are blocked only after the server confirms, so a failed send
        // leaves the button usable.
        timer.start();
        sendCode.setClickable(false);
        toast("验证码已发送，请注意查收");
    }

    @Override
    public void finish() {
        // Every finish, including the default back navigation, reports RESULT_OK to the caller.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public int getResId() {
        return R.layout.activity_yi_lian_wallet;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so ticks stop updating the button once the screen is destroyed.
        timer.cancel();
    }
}
