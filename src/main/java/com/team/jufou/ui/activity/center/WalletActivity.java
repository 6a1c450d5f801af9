/*
 * Shows the user's wallet balance and sends taps to the wallet's sub-screens, gating some of them
 * on account state. Each time the activity resumes it asks the presenter for the balance. The
 * presenter answers through onGetBalanceSuccess, which caches the entity and shows or hides the
 * recharge, withdraw and red-record entries according to its switches. Click handling reads that
 * cached entity: recharge needs an opened wallet and a payment password, and withdrawal also needs
 * a bound card. The first unmet condition shows a dialog whose callback opens the screen that
 * resolves it.
 */
package com.team.jufou.ui.activity.center;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.WalletContract;
import com.team.jufou.entity.BalanceEntity;
import com.team.jufou.presenter.WalletPresenter;
import com.team.jufou.ui.widget.TipDialog;

public class WalletActivity extends BaseActivity<WalletPresenter> implements WalletContract.IWalletView {

    @BindView(R.id.lay_title)
    RelativeLayout layTitle;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.recharge)
    TextView recharge;
    @BindView(R.id.cash)
    TextView cash;
    @BindView(R.id.lay_red_details)
    RelativeLayout layRedDetails;

    /**
     * Last balance the presenter delivered. It is null until the first successful fetch, and while
     * it is null the auth, recharge and cash taps do nothing.
     */
    private BalanceEntity balanceEntity;

    @Override
    public WalletPresenter initPresenter() {
        return new WalletPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches on every resume, including on return from screens opened here, so the cached
        // flags are refreshed.
        getPresenter().doGetBalance();
    }

    /**
     * A single handler serves all seven bound ids; the binding class wraps it in a debounced
     * listener.
     */
    @OnClick({R.id.recharge, R.id.cash, R.id.lay_auth, R.id.lay_change_details, R.id.lay_red_details, R.id.lay_bank, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.lay_auth:
                // Returning here instead of breaking has the same effect: nothing happens until a
                // balance has arrived.
                if (balanceEntity == null) return;
                if (!balanceEntity.isPayWallet) {
                    TipDialog dialog = new TipDialog(this);
                    dialog.setOnDialogClickListener(() -> {
                        startActivity(new Intent(this, OpenWalletActivity.class));
                        dialog.dismiss();
                    });
                    dialog.show("提示", "请先开通钱包功能", "暂不", "立即开通");
                } else {
                    startActivity(new Intent(this, AuthenticationActivity.class));
                }
                break;
            case R.id.lay_bank:
                startActivity(new Intent(this, BankActivity.class));
                break;
            case R.id.lay_change_details:
                startActivity(new Intent(this, ChangeDetailsActivity.class));
                break;
            case R.id.lay_red_details:
                startActivity(new Intent(this, RedStatisticsActivity.class));
                break;
            case R.id.recharge:
                if (balanceEntity == null) return;
                if (!balanceEntity.isPayWallet) {
                    TipDialog dialog = new TipDialog(this);
                    dialog.setOnDialogClickListener(() -> {
                        startActivity(new Intent(this, OpenWalletActivity.class));
                        dialog.dismiss();
                    });
                    dialog.show("提示", "请先开通钱包功能", "暂不", "立即开通");
                } else if (!balanceEntity.isSetPayPwd) {
                    TipDialog dialog = new TipDialog(this);
                    dialog.setOnDialogClickListener(() -> {
                        Intent intent = new Intent(this, FindPayPwdActivity.class);
                        intent.putExtra("isSetPayPwd", true);
                        startActivity(intent);
                        dialog.dismiss();
                    });
                    dialog.show("提示", "为了账户安全，请先设置支付密码", "暂不", "立即设置");
                } else {
                    startActivity(new Intent(this, RechargeActivity.class));
                }
                break;
            case R.id.cash:
                if (!verify()) return;
                startActivity(new Intent(this, CashActivity.class));
                break;
        }
    }


    /**
     * Checks the cached entity in a fixed order (wallet opened, bank card bound, payment password
     * set) and stops at the first failure. For example, a user with no wallet and no card sees
     * only the open-wallet dialog. Returns true only when all three conditions hold.
     */
    private boolean verify() {
        if (balanceEntity == null) return false;
        if (!balanceEntity.isPayWallet) {
            TipDialog dialog = new TipDialog(this);
            dialog.setOnDialogClickListener(() -> {
                startActivity(new Intent(this, OpenWalletActivity.class));
                dialog.dismiss();
            });
            dialog.show("提示", "请先开通钱包功能", "暂不", "立即开通");
            return false;
        }
        if (!balanceEntity.isBindCard) {
            TipDialog dialog = new TipDialog(this);
            dialog.setOnDialogClickListener(() -> {
                startActivity(new Intent(this, AddBankActivity.class));
                dialog.dismiss();
            });
            dialog.show("提示", "请先添加银行卡", "暂不", "立即添加");
            return false;
        }
        if (!balanceEntity.isSetPayPwd) {
            TipDialog dialog = new TipDialog(this);
            dialog.setOnDialogClickListener(() -> {
                Intent intent = new Intent(this, FindPayPwdActivity.class);
                intent.putExtra("isSetPayPwd", true);
                startActivity(intent);
                dialog.dismiss();
            });
            dialog.show("提示", "为了账户安全，请先设置支付密码", "暂不", "立即设置");
            return false;
        }
        return true;
    }

    @Override
    public void onGetBalanceSuccess(BalanceEntity balanceEntity) {
        this.balanceEntity = balanceEntity;
        // String concatenation converts the balance into text for display.
        balance.setText(balanceEntity.balance + "");
        // Uses GONE rather than INVISIBLE, so a switched-off entry also gives up its space in the
        // layout.
        recharge.setVisibility(balanceEntity.rechargeOpen ? View.VISIBLE : View.GONE);
        cash.setVisibility(balanceEntity.txOpen ? View.VISIBLE : View.GONE);
        layRedDetails.setVisibility(balanceEntity.redRecordOpen ? View.VISIBLE : View.GONE);
    }
}
