/*
 * Shows a payment receipt for an order passed in the launching Intent and offers two exits. One
 * returns to the market, closing the goods and shop detail screens beneath it, and the other opens
 * the order's detail screen. initWidget fills the text views from the order, and onViewClicked is
 * the shared handler for both buttons.
 */
package com.team.jufou.ui.activity.market;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.base.MApplication;
import com.team.jufou.entity.OrderEntity;
import com.team.jufou.ui.activity.center.OrderDetailsActivity;
import com.team.jufou.utils.DoubleClickUtils;

public class PaySuccessActivity extends BaseActivity {
    public static final String ORDERENTITY = "orderEntity";
    public static final String ISRETURN = "isReturn";

    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.orderNo)
    TextView orderNo;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.return_market)
    TextView returnMarket;

    private OrderEntity orderEntity;
    private boolean isReturn;

    @Override
    public int getResId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The order arrives as a Serializable extra under ORDERENTITY. When it is absent, a toast
        // is shown and the views keep the layout's own text.
        orderEntity = (OrderEntity) getIntent().getSerializableExtra(ORDERENTITY);
        isReturn = getIntent().getBooleanExtra(ISRETURN,false);
        if (orderEntity == null) {
            toast("数据异常");
            return;
        }
        goodsName.setText(orderEntity.sellerNickName);
        // Built by string concatenation, so a realPayPrice of 12.5 shows as ¥12.5 with no fixed
        // number of decimals.
        goodsPrice.setText("¥" + orderEntity.realPayPrice);
        // Only the two known payType codes get their own label. An empty, null or unrecognised
        // value, such as any third code, keeps this default.
        String typeName = "未知";
        if (!TextUtils.isEmpty(orderEntity.payType)) {
            switch (orderEntity.payType) {
                case "balancePay":
                    typeName = "零钱";
                    break;
                case "bankCardPay":
                    typeName = "银行卡";
                    break;
            }
        }
        type.setText(typeName);
        orderNo.setText(orderEntity.orderNo);
        time.setText(orderEntity.payTime);

    }

    @OnClick({R.id.details, R.id.return_market})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_market:
                // Closes the goods and shop detail activities tracked by MApplication before
                // finishing this one, so the user lands on whatever screen sits below them.
                MApplication.finishActivity(GoodsDetailsActivity.class);
                MApplication.finishActivity(ShopDetailsActivity.class);
                finish();
                break;
            case R.id.details:
                // Ignores the tap when DoubleClickUtils reports a repeat, so a fast double tap
                // opens only one detail screen.
                if (DoubleClickUtils.isDouble() || orderEntity == null){
                    return;
                }
                Intent orderDetails = new Intent(this, OrderDetailsActivity.class);
                orderDetails.putExtra("orderNo", orderEntity.orderNo);
                startActivity(orderDetails);
                break;
        }
    }
}
