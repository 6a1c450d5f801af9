/*
 * Shows the details of one balance record passed in through the intent: name, signed amount, type,
 * time, order number, balance after the change, remark, and the payment method for outgoing money.
 * A red-packet record also gets a link to its red-packet details, and the order number can be
 * copied to the clipboard. onViewClicked reads recordsBean, so it relies on initWidget having
 * loaded a non-null record.
 */
package com.team.jufou.ui.activity.center;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.base.MApplication;
import com.team.jufou.entity.ChangeDetailsEntity;
import com.team.jufou.ui.activity.chat.RedPacketDetailsActivity;

public class TransactionDetailsActivity extends BaseActivity {
    /**
     * Intent extra key under which the caller puts a Serializable RecordsBean.
     */
    public static final String RECORDSBEAN = "recordsBean";
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.order)
    TextView order;
    @BindView(R.id.balance)
    TextView balance;

    @BindView(R.id.remark)
    TextView remark;
    private ChangeDetailsEntity.RecordsBean recordsBean;

    @Override
    public void initWidget() {
        super.initWidget();
        recordsBean = (ChangeDetailsEntity.RecordsBean) getIntent().getSerializableExtra(RECORDSBEAN);
        // With no record there is nothing to show, so the screen toasts a data error and closes.
        // Returning here stops the setters below from reading a null record.
        if (recordsBean == null) {
            toast("数据异常");
            finish();
            return;
        }
        name.setText(recordsBean.tradeName);
        // "influx" marks incoming money. A price of 20 becomes "+20", and any other fundFlow gives
        // "-20".
        price.setText((recordsBean.fundFlow.equals("influx") ? "+" : "-") + recordsBean.price);
        type.setText(recordsBean.type);
        // The red-packet details link shows only for tradeType "redOrder". TextUtils.equals also
        // copes with a null tradeType.
        details.setVisibility(TextUtils.equals(recordsBean.tradeType, "redOrder") ? View.VISIBLE : View.GONE);
        time.setText(recordsBean.createTime);
        order.setText(recordsBean.orderNo);
        // Balance after the change, prefixed with the yuan sign: an afterPrice of 35.5 shows as
        // "¥35.5".
        balance.setText("¥" + recordsBean.afterPrice);
        // The payment-method row is hidden for incoming records and filled only for outgoing ones.
        layPayType.setVisibility(recordsBean.fundFlow.equals("influx") ? View.GONE : View.VISIBLE);
        if (!recordsBean.fundFlow.equals("influx"))
            payTypeText.setText(recordsBean.payTypeText);

        // An empty or null remark shows "无" ("none").
        remark.setText(TextUtils.isEmpty(recordsBean.remark) ? "无" : recordsBean.remark);
    }

    @OnClick({R.id.copy, R.id.details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.details:
                Intent intent = new Intent(TransactionDetailsActivity.this, RedPacketDetailsActivity.class);
                // The red-packet screen receives the order number under the key "orderNo".
                intent.putExtra("orderNo", recordsBean.orderNo);
                startActivity(intent);
                break;
            case R.id.copy:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("chat", recordsBean.orderNo));
                Toast.makeText(MApplication.context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @BindView(R.id.details)
    TextView details;
    @BindView(R.id.payTypeText)
    TextView payTypeText;
    @BindView(R.id.lay_pay_type)
    LinearLayout layPayType;

    @Override
    public int getResId() {
        return R.layout.activity_transaction_details;
    }
}
