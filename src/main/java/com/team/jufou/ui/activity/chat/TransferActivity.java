/*
 * Lets the user send money to the chat peer named in the passed session. Transfer limits are
 * fetched when the screen opens, and the amount field is checked against them while the user
 * types. The transfer button runs several checks before asking the presenter to create the
 * transfer. The presenter's success callback passes the created order to PaymentManager, which
 * closes the screen once payment succeeds.
 */
package com.team.jufou.ui.activity.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.TransferContract;
import com.team.jufou.entity.OrderEntity;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.entity.TransferEntity;
import com.team.jufou.entity.TransferSettingEntity;
import com.team.jufou.presenter.TransferPresenter;
import com.team.jufou.ui.activity.center.AuthenticationActivity;
import com.team.jufou.ui.activity.center.FindPayPwdActivity;
import com.team.jufou.utils.DoubleClickUtils;
import com.team.jufou.utils.ImageLoaderUtil;
import com.team.jufou.utils.PaymentManager;
import com.team.jufou.utils.config.LocalConfig;

public class TransferActivity extends BaseActivity<TransferPresenter> implements TransferContract.ITransferView {

    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.amount_tip)
    TextView amountTip;
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.nickname)
    TextView nickname;

    private SessionInfo sessionInfo;
    /**
     * Min and max transfer limits. The field stays null until onGetTransferSettingSuccess, and
     * until then no range check runs.
     */
    private TransferSettingEntity settingEntity;

    @Override
    public TransferPresenter initPresenter() {
        return new TransferPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        sessionInfo = (SessionInfo) getIntent().getSerializableExtra("sessionInfo");
        if (sessionInfo==null){
            toast("数据异常");
            finish();
            return;
        }
        ImageLoaderUtil.loadImageUser(this, sessionInfo.header, header);
        nickname.setText(sessionInfo.name);

        getPresenter().doGetTransferSetting();

        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // editable is a copy taken before any edit below. Each edit to s fires this method
                // again, so an overlong entry is trimmed one character per pass.
                String editable = s.toString().trim();
                if (TextUtils.isEmpty(editable)) {
                    return;
                } else {
                    //如果第一位输入 . ，则自动补我0.
                    if (editable.startsWith(".")) {
                        // ".5" becomes "0.5".
                        s.insert(0, "0");
                    }
                    //查找小数点的位置
                    int dotPosition = editable.indexOf(".");
                    if (dotPosition > 0) {   //大于0，说明输入过小数点
                        int len = editable.length() - dotPosition - 1;
                        if (len > 2) {  //小数点后输入的字符大于两位
                            // For example, "12.345" has dotPosition 2 and 3 decimals, so the
                            // character at index 5 is deleted, leaving "12.34".
                            s.delete(dotPosition + 3, dotPosition + 4); // 删除小数点后多余的数
                        }
                    } else {
                        // With no dot, an integer part over 10 characters loses its last
                        // character.
                        if (editable.length() > 10) {  //大于10位之后直接删除后面一位
                            s.delete(editable.length() - 1, editable.length());
                        }
                    }
                    //如果第一个数字为0，第二个不为点，就不允许输入
                    if (editable.length() > 1 && editable.startsWith("0") && dotPosition<=0) {
                        //判断小数点位置 。dotPosition<=0 这一定要加，否则可能会删除小数点 ， 特别是在增加赋值的时候 ，小数点位置为0
                        s.delete(0,1);
                    }
                }
                // An empty field returns earlier, at the isEmpty check, and leaves amountTip
                // unchanged. The range check below uses the copied text, and text that fails to
                // parse counts as 0.
                if (settingEntity==null) return;
                double value = 0;
                try {
                    value =Double.parseDouble(editable);
                }catch (Exception e){
                }
                // A non-empty amountTip marks the amount as invalid, and onViewClicked refuses to
                // transfer while it has text.
                if (value>settingEntity.transferMaxPrice) {
                    amountTip.setText("转账金额不可超过" + settingEntity.transferMaxPrice +"元");
                }else if (value<settingEntity.transferMinPrice) {
                    amountTip.setText("转账金额不低于" + settingEntity.transferMinPrice +"元");
                }else {
                    amountTip.setText("");
                }
            }
        });
    }

    @Override
    public int getResId() {
        return R.layout.activity_transfer;
    }

    @Override
    public void onGetTransferSettingSuccess(TransferSettingEntity settingEntity) {
        // Stored for the next text change; the current entry is not checked again until the user
        // edits it.
        this.settingEntity = settingEntity;
    }

    @Override
    public void onCreateTransferSuccess(TransferEntity entity) {
        // Builds PaymentManager from the price and order number in the server's reply, then calls
        // getPayList. Success closes this screen, and failure shows the error as a toast.
        PaymentManager manager  = new PaymentManager(this,entity.price,entity.orderNo,getWindow(),amount,false,5);
        manager.setPayClickListener(new PaymentManager.PayClickListener() {
            @Override
            public void paySuccess(OrderEntity entity) {
                finish();
            }

            @Override
            public void payFails(String err) {
                toast(err);
            }
        });
        manager.getPayList();
    }

    @OnClick(R.id.transfer)
    public void onViewClicked() {
        // Checks run in order: empty amount, out-of-range tip, repeat tap, real-name auth, then
        // payment password. Each failed check returns before any request is made.
        if (TextUtils.isEmpty(amount.getText().toString())){
            toast("请输入转账金额");
            return;
        }
        if (!TextUtils.isEmpty(amountTip.getText().toString())){
            toast("请输入正确的金额");
            return;
        }
        if (DoubleClickUtils.isDouble()) {
            return;
        }
        if (!LocalConfig.getInstance().getUserInfo().isRealNameAuth) {
            startActivity(new Intent(this, AuthenticationActivity.class));
            return;
        }
        if (!LocalConfig.getInstance().getUserInfo().isSetPayPwd){
            Intent intent = new Intent(this, FindPayPwdActivity.class);
            // The "isSetPayPwd" extra asks FindPayPwdActivity to set a password rather than
            // recover one.
            intent.putExtra("isSetPayPwd", true);
            startActivity(intent);
            return;
        }
        // The peer's toId and the raw typed text go to the presenter, which creates the transfer
        // order.
        getPresenter().doCreateTransfer(sessionInfo.toId,amount.getText().toString());
    }
}
