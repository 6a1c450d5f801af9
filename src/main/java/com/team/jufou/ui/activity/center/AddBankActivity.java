/*
 * Collects the details needed to bind a bank card, then asks the presenter to send an SMS code and
 * to bind the card. On start it loads the balance, and every tap stays ignored until balanceEntity
 * arrives. Without a wallet the user is sent to OpenWalletActivity or the screen closes. Otherwise
 * the form shows either the verified name or editable name and ID fields, depending on
 * isRealNameAuth. A successful bind marks the cached user as verified and closes the screen.
 */
package com.team.jufou.ui.activity.center;

import android.content.Intent;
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
import com.team.jufou.contract.AddBankContract;
import com.team.jufou.entity.BalanceEntity;
import com.team.jufou.entity.UserEntity;
import com.team.jufou.presenter.AddBankPresenter;
import com.team.jufou.ui.activity.WebViewActivity;
import com.team.jufou.ui.widget.TipDialog;
import com.team.jufou.utils.config.LocalConfig;

public class AddBankActivity extends BaseActivity<AddBankPresenter> implements AddBankContract.IAddBankView {

    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_card)
    EditText editCard;
    @BindView(R.id.lay_card)
    LinearLayout layCard;
    @BindView(R.id.edit_bank)
    EditText editBank;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.send_code)
    TextView sendCode;

    @Override
    public AddBankPresenter initPresenter() {
        return new AddBankPresenter(this);
    }

    /**
     * Built once in initWidget and restarted after each successful code request.
     */
    private CountDownTimer timer;
    private UserEntity userEntity;

    @Override
    public int getResId() {
        return R.layout.activity_add_bank;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        userEntity = LocalConfig.getInstance().getUserInfo();
        // Counts down 60 s in 1 s ticks. The label shows whole seconds by integer division, for
        // example 45 000 ms left gives "重新获取45".
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCode.setText("重新获取" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // Makes the button clickable again; onSendCodeSuccess disabled it to block
                // resends.
                sendCode.setClickable(true);
                sendCode.setText("重新获取");
            }
        };
        // Balance must load before any button works, because onViewClicked returns early while
        // balanceEntity is null.
        getPresenter().doGetBalance();
    }

    @OnClick({R.id.auth, R.id.bank, R.id.send_code})
    public void onViewClicked(View view) {
        // Even the supported-banks link does nothing until the balance loads.
        if (balanceEntity == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.auth: {
                // Name and ID number are required only for unverified users; verified users'
                // values come from balanceEntity instead.
                if (!balanceEntity.isRealNameAuth) {
                    if (TextUtils.isEmpty(editName.getText().toString())) {
                        toast("请输入真实姓名");
                        return;
                    }
                }
                if (!balanceEntity.isRealNameAuth) {
                    if (TextUtils.isEmpty(editCard.getText().toString())) {
                        toast("请输入身份号码");
                        return;
                    }
                }
                if (TextUtils.isEmpty(editBank.getText().toString())) {
                    toast("请输入银行卡号");
                    return;
                }
                if (TextUtils.isEmpty(editPhone.getText().toString())) {
                    toast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(editCode.getText().toString())) {
                    toast("请输入验证码");
                    return;
                }
                // The loading indicator is dismissed in onBindBankSuccess.
                showLoading();
                // Both presenter calls take bank, phone, name, ID and code in that order. Only the
                // source of the name and ID differs.
                if (balanceEntity.isRealNameAuth) {
                    getPresenter().doAuthBindBank(editBank.getText().toString(), editPhone.getText().toString(), balanceEntity.realName, balanceEntity.idCard, editCode.getText().toString());
                } else {
                    getPresenter().doUnAuthBindBank(editBank.getText().toString(), editPhone.getText().toString(), editName.getText().toString(), editCard.getText().toString(), editCode.getText().toString());
                }
                break;
            }
            case R.id.bank: {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra(WebViewActivity.H5URL, "https://app.company.example/#/app/helperDetail?id=43");
                intent.putExtra(WebViewActivity.TITLE, "支持的银行卡");
                startActivity(intent);
                break;
            }
            case R.id.send_code: {
                // Sending a code needs the bank card and phone, and the name only for unverified
                // users.
                if (!balanceEntity.isRealNameAuth) {
                    if (TextUtils.isEmpty(editName.getText().toString())) {
                        toast("请输入真实姓名");
                        return;
                    }
                }
                if (TextUtils.isEmpty(editBank.getText().toString())) {
                    toast("请输入银行卡号");
                    return;
                }
                if (TextUtils.isEmpty(editPhone.getText().toString())) {
                    toast("请输入手机号");
                    return;
                }

                showLoading();
                // Arguments go in a different order than in the bind calls: bank, phone, then ID
                // number, then name.
                getPresenter().sendCode(editBank.getText().toString(), editPhone.getText().toString(),
                        balanceEntity.isRealNameAuth ? balanceEntity.idCard : editCard.getText().toString(),
                        balanceEntity.isRealNameAuth ? balanceEntity.realName : editName.getText().toString());
                break;
            }
        }
    }

    /**
     * Null until onGetBalanceSuccess; onViewClicked uses null to mean "not ready".
     */
    private BalanceEntity balanceEntity;

    @Override
    public void onGetBalanceSuccess(BalanceEntity balanceEntity) {
        this.balanceEntity = balanceEntity;
        // Without a wallet the form is never set up, because of the return below. Choosing "暂不"
        // finishes the activity, and "立即开通" opens OpenWalletActivity for a result.
        if (!balanceEntity.isPayWallet) {
            TipDialog dialog = new TipDialog(this);
            dialog.setOnCancelClickListener(() -> {
                if (!balanceEntity.isPayWallet) {
                    finish();
                }
            });
            dialog.setOnDialogClickListener(() -> {
                startActivityForResult(new Intent(this, OpenWalletActivity.class), REQUEST_OPENWALLET);
                dialog.dismiss();
            });
            dialog.show("提示", "请先开通钱包功能", "暂不", "立即开通");
            return;
        }
        // For a verified user the stored name is shown as text, and both the name input and the ID
        // row are hidden.
        if (balanceEntity.isRealNameAuth) {
            name.setText(balanceEntity.realName);
            name.setVisibility(View.VISIBLE);
            editName.setVisibility(View.GONE);
            layCard.setVisibility(View.GONE);
            tip.setText("请添加账户本人的银行卡");
        } else {
            editName.setVisibility(View.VISIBLE);
            layCard.setVisibility(View.VISIBLE);
            tip.setText("请填写银行卡预留信息，后续只能添加该持卡人的银行卡");
        }
    }

    @Override
    public void onBindBankSuccess() {
        dismissLoading();
        // The cached user is rewritten as JSON in LocalConfig, so other screens see the new flags
        // without refetching.
        userEntity.isBlack = true;
        userEntity.isRealNameAuth = true;
        LocalConfig.getInstance().setUserInfo(new Gson().toJson(userEntity));
        toast("银行卡添加成功");
        finish();
    }

    @Override
    public void onSendCodeSuccess() {
        dismissLoading();
        // Starts the countdown and blocks resends until onFinish makes the button clickable again.
        timer.start();
        sendCode.setClickable(false);
        toast("验证码已发送，请注意查收");
    }

    /**
     * Request code used to match the OpenWalletActivity result in onActivityResult.
     */
    private final int REQUEST_OPENWALLET = 17;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Prompts again only when the wallet screen returned OK but the cached user still has no
        // wallet. Cancelled results and users who now have a wallet get no dialog.
        if (requestCode == REQUEST_OPENWALLET && resultCode == RESULT_OK && !LocalConfig.getInstance().getUserInfo().isPayWallet) {
            TipDialog dialog = new TipDialog(this);
            dialog.setOnCancelClickListener(() -> {
                if (!LocalConfig.getInstance().getUserInfo().isPayWallet) {
                    finish();
                }
            });
            dialog.setOnDialogClickListener(() -> {
                startActivityForResult(new Intent(this, OpenWalletActivity.class), REQUEST_OPENWALLET);
            });
            dialog.show("提示", "请先开通钱包功能", "暂不", "立即开通");
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
