/*
 * Lets the user withdraw their balance to a bank card. Withdrawal settings are loaded once, when
 * the widgets are set up. The card list is loaded on every resume. The settings set the balance,
 * limits and fees, and they may disable the submit button for good by clearing canCash. While the
 * user types, a TextWatcher trims the amount to a money format, checks it against the limits and
 * the balance, and shows the sum left after fees. Submitting opens a password dialog. Its code is
 * sent with the amount and the chosen card id, and the screen closes on success.
 */
package com.team.jufou.ui.activity.center;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.CashContract;
import com.team.jufou.entity.BankEntity;
import com.team.jufou.entity.CashEntity;
import com.team.jufou.entity.PayListEntity;
import com.team.jufou.presenter.CashPresenter;
import com.team.jufou.ui.widget.ChoseBankDialog;
import com.team.jufou.ui.widget.PwdPopDialog;
import com.team.jufou.ui.widget.StateButton;
import com.team.jufou.utils.ImageLoaderUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：结算页
 */
public class CashActivity extends BaseActivity<CashPresenter> implements CashContract.ICashView {
    @BindView(R.id.lay_top_tip)
    LinearLayout layTopTip;
    @BindView(R.id.top_tip)
    TextView topTip;
    @BindView(R.id.bank)
    TextView bank;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.bottom_tip)
    TextView bottomTip;
    @BindView(R.id.cash)
    StateButton cash;
    @BindView(R.id.bank_logo)
    ImageView bankLogo;

    /**
     * Cards from the last pay-list reply. The list stays empty until a reply with cards arrives,
     * and while it is empty the bank row opens AddBankActivity instead of the chooser.
     */
    private List<BankEntity> bankEntities = new ArrayList<>();
    /**
     * Card the withdrawal goes to. It is null until a card list arrives, and the submit click
     * refuses to continue while it is null.
     */
    private BankEntity payBank;
    /**
     * Always two decimals with at least one integer digit, so 0.5 prints as 0.50 and 97.4 as
     * 97.40.
     */
    private DecimalFormat df = new DecimalFormat("#0.00");
    /**
     * Withdrawal settings from getTxSetting. This is null until that reply arrives, and the amount
     * watcher does no checks while it is null.
     */
    private CashEntity cashEntity;
    /**
     * Cleared by onGetTxSettingSuccess when withdrawing is closed or not possible. Nothing sets it
     * back, so from then on the watcher leaves the tip and the button alone.
     */
    private boolean canCash = true;

    @Override
    public CashPresenter initPresenter() {
        return new CashPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a card added in AddBankActivity shows up. Each
        // reply also resets payBank to the first card, which drops a card picked earlier.
        getPresenter().doGetPayList();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change made to s here fires the watcher again, so the fixes below apply one
                // step at a time until the text settles. editable holds the text as it was on
                // entry.
                String editable = s.toString().trim();
                // A leading dot gets a zero in front: ".5" becomes "0.5".
                if (editable.startsWith(".")) {
                    s.insert(0,"0");
                }
                int pos = editable.indexOf(".");
                // Keeps at most two decimals. For "12.345", pos is 2 and three digits follow, so
                // the char at index 5 is removed and "12.34" remains.
                if (pos > 0) {
                    if (editable.length() - pos - 1 > 2) {
                        s.delete(pos + 3, pos + 4);
                    }
                } else {
                    // With no decimal point, the integer part is capped at ten digits by dropping
                    // the last one typed.
                    if (editable.length() > 10) {
                        s.delete(editable.length() - 1, editable.length());
                    }
                }
                // Strips a leading zero from a whole number, so "05" becomes "5". "0.5" is kept
                // because its dot sits at index 1.
                if (editable.length() > 1 && editable.startsWith("0") && pos<=0) {
                    s.delete(0, 1);
                }
                if(cashEntity!=null && cashEntity.txOpen && canCash){
                    if (TextUtils.isEmpty(editable)){
                        tip.setText("");
                    }else{
                        // Outside the per-transaction limits, the tip shows the allowed range and
                        // the button is greyed and made unclickable.
                        if((Double.parseDouble(s.toString())<cashEntity.txMinPrice) || (Double.parseDouble(s.toString())>cashEntity.txMaxPrice)){
                            tip.setText("单笔限额"+cashEntity.txMinPrice+"~"+cashEntity.txMaxPrice+"元；");
                            cash.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                            cash.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                            cash.setClickable(false);
                        }else {
                            // balance is held as a string and parsed on each check. An amount
                            // above it disables the button with a not-enough-balance tip.
                            if (Double.parseDouble(s.toString())>Double.parseDouble(cashEntity.balance)){
                                tip.setText("账户余额不足");
                                cash.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                cash.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                cash.setClickable(false);
                            }else {
                                cash.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                cash.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                cash.setClickable(true);
                                // The fee is a rate times the amount plus a fixed charge. For 100
                                // with txFee 0.006 and txPassageFee 2, the fee is 0.6 + 2 = 2.60
                                // and 97.40 arrives.
                                double fee = Double.parseDouble(s.toString())*Double.parseDouble(cashEntity.txFee) + Double.parseDouble(cashEntity.txPassageFee);

                                double actuallyPrice = Double.parseDouble(s.toString()) - fee;
                                // When the fee uses up the whole amount, the arrival shows 0.00
                                // and the button is disabled, even though the amount is within the
                                // limits.
                                if(actuallyPrice>0){
                                    tip.setText("实际到账："+df.format(actuallyPrice)+"元（支付手续费"+df.format(fee)+"元）");
                                }else {
                                    tip.setText("实际到账：0.00元（支付手续费"+df.format(fee)+"元）");
                                    cash.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                    cash.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                    cash.setClickable(false);
                                }
                            }
                        }
                    }
                }
            }
        });

        // Settings are requested only here, once per creation. Until they come back, the watcher
        // skips validation.
        getPresenter().getTxSetting();
    }

    @OnClick({R.id.lay_bank, R.id.all, R.id.cash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_bank:
                // With no cards, the user is sent to add one. Otherwise the chooser dialog sets
                // payBank and updates the logo and the label.
                if (bankEntities == null || bankEntities.size() == 0) {
                    startActivity(new Intent(CashActivity.this, AddBankActivity.class));
                } else {
                    ChoseBankDialog choseBankDialog = new ChoseBankDialog(this);
                    choseBankDialog.setOnDialogClickListener(payBank -> {
                        this.payBank = payBank;
                        ImageLoaderUtil.loadLocalImage(CashActivity.this, this.payBank.bankLogo, bankLogo);
                        bank.setText(this.payBank.bankName + "(" + this.payBank.bankNo + ")");
                    });
                    choseBankDialog.show(bankEntities);
                }
                break;
            case R.id.all:
                // Fills the field with the whole balance. setText fires the watcher, so the same
                // checks and fee preview run, and the cursor then moves to the end.
                if(cashEntity!=null && !TextUtils.isEmpty(cashEntity.balance)){
                    amount.setText(cashEntity.balance);
                    amount.requestFocus();
                    amount.setSelection(amount.getText().length());
                }

                break;
            case R.id.cash:
                // The button may already be unclickable, but these checks still stop an empty
                // amount or a missing card.
                if (TextUtils.isEmpty(amount.getText().toString())) {
                    toast("请输入结算金额");
                    return;
                }
                if (payBank == null) {
                    toast("请添加银行卡");
                    return;
                }
                PwdPopDialog dialog=new PwdPopDialog(this);
                // The amount is parsed again when the code arrives, so it uses the field's value
                // at that moment, not when the dialog opened.
                dialog.setOnCodeClickListener(code -> {
                    getPresenter().saveWithdraw(Double.parseDouble(amount.getText().toString()), payBank.id,code);
                });
                dialog.show(amount.getText().toString());
                break;
        }
    }

    @Override
    public void onGetTxSettingSuccess(CashEntity cashEntity) {
        this.cashEntity=cashEntity;
        // An empty hint hides the whole top tip bar.
        if (TextUtils.isEmpty(cashEntity.hintMessage)){
            layTopTip.setVisibility(View.GONE);
        }else {
            layTopTip.setVisibility(View.VISIBLE);
            topTip.setText(cashEntity.hintMessage);
        }
        // An empty balance shows as ¥0.00.
        total.setText("¥"+(TextUtils.isEmpty(cashEntity.balance)?"0.00":cashEntity.balance));
        bottomTip.setText(cashEntity.txMessage);
        // Checks run in order and stop at the first match: closed, balance at or below zero,
        // balance under the minimum, then no withdrawals left today. Each one greys the button and
        // clears canCash. For example, a balance of 5 with txMinPrice 10 stops at the third check.
        if (!cashEntity.txOpen) {
            cash.setText("系统维护");
            cash.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            cash.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            cash.setClickable(false);
            canCash = false;
        } else {
            if (TextUtils.isEmpty(cashEntity.balance) || Double.parseDouble(cashEntity.balance) <= 0) {
                tip.setText("余额不足，无法结算");
                cash.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                cash.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                cash.setClickable(false);
                canCash = false;
            } else {
                if(Double.parseDouble(cashEntity.balance) < cashEntity.txMinPrice){
                    tip.setText("单笔限额"+cashEntity.txMinPrice+"~"+cashEntity.txMaxPrice+"元");
                    cash.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    cash.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    cash.setClickable(false);
                    canCash = false;
                }else {
                    // Only exactly zero remaining withdrawals blocks the button. Any other value
                    // leaves the button as it is.
                    if (cashEntity.surplusTxDayNum == 0) {
                        cash.setText("结算笔数已达上限");
                        cash.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                        cash.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                        cash.setClickable(false);
                        canCash = false;
                    }
                }
            }
        }
    }

    @Override
    public void onGetPayList(PayListEntity payListEntity) {
        // With no cards, payBank and the list are cleared and the label invites the user to add a card.
        if (payListEntity == null || payListEntity.bankList.size() == 0) {
            payBank = null;
            bankEntities = new ArrayList<>();
            bank.setText("添加银行卡");
        } else {
            bankEntities = payListEntity.bankList;
            // The first card is chosen by default.
            payBank = bankEntities.get(0);
            ImageLoaderUtil.loadLocalImage(CashActivity.this, bankEntities.get(0).bankLogo, bankLogo);
            bank.setText(bankEntities.get(0).bankName + "(" + bankEntities.get(0).bankNo + ")");
        }
    }

    @Override
    public void onSaveWithdrawSuccess() {
        toast("已提交结算申请");
        // Closes the screen once the request has been submitted.
        finish();
    }


    @Override
    public int getResId() {
        return R.layout.activity_cash;
    }
}
