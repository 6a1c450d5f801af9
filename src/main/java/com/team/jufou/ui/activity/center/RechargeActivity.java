/*
 * Lets the user top up a balance. The presenter loads the recharge rules (preset amounts, minimum,
 * maximum, open flag) and the available payment methods, and the screen picks a default method
 * from them. On confirm, the amount is checked against those rules and the presenter saves a
 * recharge order. Its order number then goes either to a bank-card payment confirmed through a
 * password dialog, or to an Alipay H5 page opened in BankPayActivity. The steps share the loaded
 * rules, the pay list, the chosen method and card, and the order number.
 */
package com.team.jufou.ui.activity.center;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.RechargeContract;
import com.team.jufou.entity.BankEntity;
import com.team.jufou.entity.PayListEntity;
import com.team.jufou.entity.RechargeEntity;
import com.team.jufou.presenter.RechargePresenter;
import com.team.jufou.ui.activity.market.BankPayActivity;
import com.team.jufou.ui.adapter.RechargeAdapter;
import com.team.jufou.ui.widget.PwdPopDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值：银行卡（支付密码）或支付宝 H5 支付
 */
public class RechargeActivity extends BaseActivity<RechargePresenter> implements RechargeContract.IRechargeView {
    /**
     * Chosen payment method; PAY_NONE blocks submission until a card or Alipay is picked.
     */
    private static final int PAY_NONE = 0;
    private static final int PAY_BANK = 1;
    private static final int PAY_ALI = 2;

    @BindView(R.id.amount_list)
    RecyclerView amountList;
    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.pay_type)
    TextView payType;

    private RechargeAdapter adapter;
    private RechargeEntity rechargeEntity;
    private PayListEntity payListEntity;
    private int payWay = PAY_NONE;
    private BankEntity bankEntity;
    private String orderNo;

    @Override
    public RechargePresenter initPresenter() {
        return new RechargePresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("充值");
        amountList.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new RechargeAdapter();
        amountList.setAdapter(adapter);
        // Only the tapped preset is checked; its value is copied into the amount box and the
        // cursor is moved to the end.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            List<RechargeEntity.AdvListBean> data = this.adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).isCheck = i == position;
            }
            this.adapter.notifyDataSetChanged();
            amount.setText(data.get(position).value);
            amount.setSelection(amount.getText().length());
        });
        // The two loads run independently; until each returns, rechargeEntity or payListEntity
        // stays null and the checks that use it are skipped.
        getPresenter().doGetRecharge();
        getPresenter().doGetPayList();
    }

    @OnClick({R.id.lay_pay, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_pay:
                choosePayWay();
                break;
            case R.id.sure:
                // Before the rules arrive, this check and the min/max checks are skipped, and only
                // a positive amount and a payment method are required.
                if (rechargeEntity != null && !rechargeEntity.rechargeOpen) {
                    toast("充值功能暂未开放");
                    return;
                }
                double money;
                try {
                    // Empty or non-numeric text lands in the catch and gets the same prompt as a
                    // zero amount.
                    money = Double.parseDouble(amount.getText().toString().trim());
                } catch (NumberFormatException e) {
                    toast("请输入充值金额");
                    return;
                }
                if (money <= 0) {
                    toast("请输入充值金额");
                    return;
                }
                // The limits are strings and are parsed at each check; e.g. min 10 with input 5 is
                // rejected with the minimum message.
                if (rechargeEntity != null && !TextUtils.isEmpty(rechargeEntity.rechargeMinPrice)
                        && money < Double.parseDouble(rechargeEntity.rechargeMinPrice)) {
                    toast("单笔充值金额不能低于" + rechargeEntity.rechargeMinPrice + "元");
                    return;
                }
                if (rechargeEntity != null && !TextUtils.isEmpty(rechargeEntity.rechargeMaxPrice)
                        && money > Double.parseDouble(rechargeEntity.rechargeMaxPrice)) {
                    toast("单笔充值金额不能高于" + rechargeEntity.rechargeMaxPrice + "元");
                    return;
                }
                if (payWay == PAY_NONE) {
                    toast("请选择支付方式");
                    return;
                }
                getPresenter().doSaveRecharge(money);
                break;
        }
    }

    private void choosePayWay() {
        if (payListEntity == null) {
            return;
        }
        // Rows go cards first (only when bank pay is on), then Alipay if enabled, and 添加银行卡 always
        // last; the click index is mapped back in the same order.
        List<String> items = new ArrayList<>();
        List<BankEntity> banks = payListEntity.bankPay && payListEntity.bankList != null ? payListEntity.bankList : new ArrayList<>();
        for (BankEntity bank : banks) {
            items.add(bank.bankName + "(" + bank.bankNo + ")");
        }
        if (payListEntity.aliPayH5) {
            items.add("支付宝支付");
        }
        items.add("添加银行卡");
        new AlertDialog.Builder(this)
                .setTitle("选择支付方式")
                .setItems(items.toArray(new String[0]), (dialog, which) -> {
                    // E.g. two cards with Alipay on gives 4 rows: 0 and 1 pick a card, 3 (size -
                    // 1) opens AddBankActivity, and the remaining index, 2, is Alipay.
                    if (which < banks.size()) {
                        setBank(banks.get(which));
                    } else if (which == items.size() - 1) {
                        // The current choice stays as it is; the dialog reads payListEntity, so a
                        // new card shows only once that is loaded again.
                        startActivity(new Intent(this, AddBankActivity.class));
                    } else {
                        setAliPay();
                    }
                })
                .show();
    }

    private void setBank(BankEntity bank) {
        payWay = PAY_BANK;
        bankEntity = bank;
        payType.setText(bank.bankName + "(" + bank.bankNo + ")");
    }

    private void setAliPay() {
        payWay = PAY_ALI;
        payType.setText("支付宝支付");
    }

    @Override
    public void onGetRechargeSuccess(RechargeEntity recharge) {
        rechargeEntity = recharge;
        adapter.setNewData(recharge.advList);
        // With recharge open, the tip shows the allowed range, e.g. 单笔充值金额10-5000元.
        tip.setText(recharge.rechargeOpen
                ? "单笔充值金额" + recharge.rechargeMinPrice + "-" + recharge.rechargeMaxPrice + "元"
                : "充值功能暂未开放");
    }

    @Override
    public void onGetPayList(PayListEntity payList) {
        payListEntity = payList;
        // Default choice: the first card when bank pay has cards, otherwise Alipay if enabled,
        // otherwise none, with a prompt to add a card.
        if (payList.bankPay && payList.bankList != null && !payList.bankList.isEmpty()) {
            setBank(payList.bankList.get(0));
        } else if (payList.aliPayH5) {
            setAliPay();
        } else {
            payWay = PAY_NONE;
            payType.setText("请先添加银行卡");
        }
    }

    @Override
    public void onSaveRechargeSuccess(String orderNo) {
        // Kept for the Alipay branch, which passes it on to BankPayActivity.
        this.orderNo = orderNo;
        if (payWay == PAY_BANK) {
            PwdPopDialog dialog = new PwdPopDialog(this);
            // The dialog shows the typed amount; the entered password is sent with the order
            // number and the chosen card's id.
            dialog.show(amount.getText().toString());
            dialog.setOnCodeClickListener(code -> {
                showProgress("发起支付中...");
                getPresenter().dealBankCardPay(orderNo, code, "" + bankEntity.id);
            });
        } else {
            // Any non-bank choice reaches here as Alipay, because PAY_NONE is rejected before the
            // order is saved.
            getPresenter().aliPayH5(orderNo);
        }
    }

    @Override
    public void onDealBankCardPaySuccess() {
        // Closes the progress shown when the password was submitted.
        dismissProgress();
        toast("充值成功");
        finish();
    }

    @Override
    public void onAliPayH5Success(String url) {
        Intent intent = new Intent(this, BankPayActivity.class);
        intent.putExtra("html", url);
        // The extras use the keys html, payType and ordereNo as spelled here; finishing means back
        // skips this screen.
        intent.putExtra("payType", 1);
        intent.putExtra("ordereNo", orderNo);
        startActivity(intent);
        finish();
    }

    /**
     * The bank-card order, card-pay and SMS callbacks of the contract do nothing on this screen.
     */
    @Override
    public void onCreateBankCardOrderSuccess(String orderNo) {

    }

    @Override
    public void onBankCardPaySuccess(String msg) {

    }

    @Override
    public void onSendBankMsgSuccess() {

    }
}
