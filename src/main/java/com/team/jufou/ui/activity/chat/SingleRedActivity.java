/*
 * Lets the user send a fixed single red packet to the peer in the "sessionInfo" extra. initWidget
 * loads the packet limits from the presenter and attaches a watcher that normalises the typed
 * amount, mirrors it as a total and shows a limit warning; onGetRedSettingSuccess stores the
 * limits and runs that watcher again. The send tap checks real-name and pay-password status, the
 * limits and the title, then asks the presenter to create the packet. onCreateRedPacketSuccess
 * hands the returned order to PaymentManager, and a successful payment finishes the activity.
 */
package com.team.jufou.ui.activity.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.SingleRedContract;
import com.team.jufou.entity.OrderEntity;
import com.team.jufou.entity.RedPacketEntity;
import com.team.jufou.entity.RedSettingEntity;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.presenter.SingleRedPresenter;
import com.team.jufou.ui.activity.center.AuthenticationActivity;
import com.team.jufou.ui.activity.center.FindPayPwdActivity;
import com.team.jufou.utils.DoubleClickUtils;
import com.team.jufou.utils.PaymentManager;
import com.team.jufou.utils.config.LocalConfig;

import java.text.DecimalFormat;

public class SingleRedActivity extends BaseActivity<SingleRedPresenter> implements SingleRedContract.ISingleRedView {

    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.amount_tip)
    TextView amountTip;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.total_amount)
    TextView totalAmount;
    private SessionInfo sessionInfo;
    /**
     * Null until onGetRedSettingSuccess; while null, the watcher skips the min/max check and
     * sending is refused with a reload request.
     */
    private RedSettingEntity redSettingEntity;

    @Override
    public int getResId() {
        return R.layout.activity_single_red;
    }

    @Override
    public SingleRedPresenter initPresenter() {
        return new SingleRedPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        sessionInfo = (SessionInfo) getIntent().getSerializableExtra("sessionInfo");
        // The recipient comes only from this extra, so without it the screen closes.
        if (sessionInfo==null){
            toast("数据异常");
            finish();
            return;
        }
        amount.setFocusable(true);
        amount.requestFocus();
        getPresenter().getRedSetting();
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // salary1Text is a trimmed snapshot taken before any of the edits below, so the
                // later checks use the original text even after the editable has changed.
                String salary1Text = editable.toString().trim();
                // A leading dot gets a zero in front: "." becomes "0.".
                if (salary1Text.startsWith(".")) {
                    editable.insert(0, "0");
                }
                int index = salary1Text.indexOf(".");
                // Keeps at most two decimals: "12.345" has its dot at index 2 and three digits
                // after it, so the character at index 5 is removed, giving "12.34".
                if (index > 0) {
                    if (salary1Text.length() - index - 1 > 2) {
                        editable.delete(index + 3, index + 4);
                    }
                } else {
                    // When the dot index is not greater than 0, the text is capped at ten
                    // characters by dropping the last one.
                    if (salary1Text.length() > 10) {
                        editable.delete(salary1Text.length() - 1, salary1Text.length());
                    }
                }
                // Drops a leading zero from a whole number, e.g. "05" becomes "5"; "0.5" is left
                // alone because its dot index is 1.
                if (salary1Text.length() > 1 && salary1Text.startsWith("0") && index <= 0) {
                    editable.delete(0, 1);
                }
                // Stays 0 when the text does not parse, e.g. when it is empty.
                double money=0;
                try{
                    money=Double.parseDouble(editable.toString());
                }catch (Exception e){

                }
                // Shows the amount with two decimals, e.g. "3.5" as "3.50"; empty input shows
                // "0.00".
                totalAmount.setText(!TextUtils.isEmpty(editable.toString()) && !salary1Text.equals(".") ? new DecimalFormat("0.00").format(Double.parseDouble(editable.toString())) : "0.00");
                if (redSettingEntity==null){
                    return;
                }
                // Checks the amount against the loaded limits; the send handler treats any
                // non-empty tip as an invalid amount.
                if (editable.length() > 0 && money > redSettingEntity.maxRedPrice) {
                    amountTip.setText("单个红包金额不可超过" + redSettingEntity.maxRedPrice + "元");
                } else if (editable.length() > 0 && money < redSettingEntity.minRedPrice) {
                    amountTip.setText("单个红包金额不可低于" + redSettingEntity.minRedPrice + "元");
                } else {
                    amountTip.setText("");
                }
            }
        });
    }

    @OnClick(R.id.send)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send:

                if (DoubleClickUtils.isDouble()){
                    return;
                }
                // Real-name verification comes first, then a payment password; each missing step
                // opens its screen instead of sending.
                if(!LocalConfig.getInstance().getUserInfo().isRealNameAuth){
                    Intent intent = new Intent(this, AuthenticationActivity.class);
                    startActivity(intent);
                }else if(!LocalConfig.getInstance().getUserInfo().isSetPayPwd){
                    Intent intent = new Intent(this, FindPayPwdActivity.class);
                    intent.putExtra("isSetPayPwd", true);
                    startActivity(intent);
                }else {
                    if (redSettingEntity==null){
                        toast("红包配置加载中，请稍后重试");
                        getPresenter().getRedSetting();
                        return;
                    }
                    if (TextUtils.isEmpty(amount.getText().toString())){
                        toast("请输入红包金额");
                        return;
                    }else if (!TextUtils.isEmpty(amountTip.getText().toString())){
                        toast("请输入正确的金额");
                        return;
                    }
                    String keywords = "恭喜发财，大吉大利";
                    // A blank title falls back to the default greeting; otherwise the untrimmed
                    // text is used and must be at most 15 characters.
                    if (!TextUtils.isEmpty(content.getText().toString().trim())) {
                        keywords = content.getText().toString();
                    }
                    if (keywords.length()>15){
                        toast("红包名称过长");
                        return;
                    }
                    // For a single fixed packet the same amount is passed as both price arguments,
                    // with a count of "1".
                    getPresenter().doCreateRedPacket("personal",sessionInfo.toId,"fixed",amount.getText().toString(),
                            amount.getText().toString(),"1",keywords);
                }
                break;
        }
    }

    @Override
    public void onCreateRedPacketSuccess(RedPacketEntity redPacketEntity) {
        // PaymentManager gets the order's total and order number; the listener is set before
        // getPayList is called, and it finishes the activity on success or toasts the error.
        PaymentManager paymentManager = new PaymentManager(this, redPacketEntity.redTotalPrice, redPacketEntity.orderNo, getWindow(), amount, false,4);
        paymentManager.setPayClickListener(new PaymentManager.PayClickListener() {
            @Override
            public void paySuccess(OrderEntity payInfo) {
                finish();
            }

            @Override
            public void payFails(String errMsg) {
                toast(errMsg);

            }
        });
        paymentManager.getPayList();
    }

    @Override
    public void onPayBalanceSuccess() {
        finish();
    }

    @Override
    public void onGetRedSettingSuccess(RedSettingEntity redSettingEntity) {
        this.redSettingEntity=redSettingEntity;
        // Setting the same text fires the watcher again, so an amount typed before the limits
        // arrived is now checked; the cursor is then moved to the end.
        amount.setText(amount.getText().toString());
        amount.setSelection(amount.length());
    }
}
