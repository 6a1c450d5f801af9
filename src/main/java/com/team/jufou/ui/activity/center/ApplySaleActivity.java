/*
 * Lets the user request after-sale service for one order, either a refund only or a return with a
 * refund. initWidget needs the orderNo extra and closes the screen without it. Otherwise it fills
 * the refund types, attaches an input filter to the amount field and asks the presenter for order
 * details, which onGetOrderDetailsSuccess shows together with a hint giving the maximum refund.
 * The reason list is fetched each time the reason view is tapped, and the reply opens a picker.
 * Submitting checks the type, reason and amount, then sends the request; success finishes the
 * screen.
 */
package com.team.jufou.ui.activity.center;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.ApplySaleContract;
import com.team.jufou.entity.OrderDetailsEntity;
import com.team.jufou.entity.RefundReasonEntity;
import com.team.jufou.presenter.ApplySalePresenter;
import com.team.jufou.ui.widget.SinglePickerDialog;
import com.team.jufou.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class ApplySaleActivity extends BaseActivity<ApplySalePresenter> implements ApplySaleContract.IApplySaleView {
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.isNew)
    TextView isNew;
    @BindView(R.id.real_price)
    TextView realPrice;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.reason)
    TextView reason;
    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.content)
    EditText content;

    /**
     * Every presenter call here needs this order number.
     */
    private String orderNo;
    /**
     * Fixed choices for the type picker. On submit the first entry maps to refundPrice and any
     * other to refundGoods.
     */
    private List<String> types = new ArrayList<>();
    /**
     * Reason labels, rebuilt from the presenter's reply each time the list is fetched.
     */
    private List<String> reasons = new ArrayList<>();

    @Override
    public ApplySalePresenter initPresenter() {
        return new ApplySalePresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        orderNo = getIntent().getStringExtra("orderNo");
        // Nothing can be loaded without an order number, so the screen closes, and return skips
        // the rest of the setup.
        if (orderNo == null) {
            toast("数据异常");
            finish();
            return;
        }
        types.add("仅退款");
        types.add("退货退款");
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //删除“.”后面超过2位后的数据
                String s = editable.toString().trim();
                // An empty field is left alone, so clearing all the text is allowed.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // A zero is put in front of a leading dot, so ".5" becomes "0.5". Editing the
                // Editable makes afterTextChanged run again on the new text, while this pass keeps
                // using the old string s.
                if (s.startsWith(".")) {
                    editable.insert(0, "0");
                }
                int index = s.indexOf(".");
                // When the dot is not the first character, a third decimal is removed. For
                // "12.345", index is 2 and 3 digits follow it, so the character at 5 is deleted,
                // giving "12.34". Each pass removes one character, and each edit starts another
                // pass.
                if (index > 0) {
                    if (s.length() - index - 1 > 2) {
                        editable.delete(index + 3, index + 4);
                    }
                } else {
                    // Without a dot, whole numbers are held to 10 digits by dropping the last
                    // character.
                    if (s.length() > 10) {
                        editable.delete(s.length() - 1, s.length());
                    }
                }
                // When no dot follows the first character, leading zeros are stripped one per
                // pass: "007" becomes "07", then "7". "0.5" is kept because its index is 1.
                if (s.length() > 1 && s.startsWith("0") && index <=0) {
                    editable.delete(0, 1);
                }
            }
        });
        getPresenter().doGetOrderDetails(orderNo);
    }

    @OnClick({R.id.apply_sale, R.id.reason, R.id.type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.apply_sale:
                if (TextUtils.isEmpty(type.getText().toString())) {
                    toast("请选择退款类型");
                } else if (TextUtils.isEmpty(reason.getText().toString())) {
                    toast("请选择退款类型原因");
                } else if (TextUtils.isEmpty(amount.getText().toString())) {
                    toast("请输入退款金额");
                } else {
                    // The type label becomes the request code, refundPrice for the first types
                    // entry and refundGoods otherwise. The content text is optional and is sent as
                    // it is.
                    getPresenter().doApplyService(orderNo,
                            type.getText().toString().equals("仅退款") ? "refundPrice" : "refundGoods",
                            amount.getText().toString(), reason.getText().toString(), content.getText().toString());
                }
                break;
            case R.id.reason:
                //退货原因
                getPresenter().doGetRefundReason();
                break;
            case R.id.type:
                // The current label is passed so the picker can preselect it.
                new SinglePickerDialog(this).show("请选择退款类型", types, type.getText().toString(), value -> {
                    type.setText(value);
                });
                break;
        }
    }

    @Override
    public void onGetOrderDetailsSuccess(OrderDetailsEntity entity) {
        ImageLoaderUtil.loadLocalImage(this, entity.orderVo.orderGoods.firstImg, header);
        name.setText(entity.orderVo.orderGoods.goodsName);
        price.setText("¥" + entity.orderVo.orderGoods.goodsPrice);
        isNew.setVisibility(entity.orderVo.orderGoods.isNew ? View.VISIBLE : View.GONE);
        realPrice.setText("¥" + entity.orderVo.realPayPrice);
        // The hint adds the logistics price only when deliveryType is noFree.
        amount.setHint("最大可退款金额"+entity.orderVo.realPayPrice+"元"+
                (entity.orderVo.deliveryType.equals("noFree")?"(含运费："+entity.orderVo.logisticsPrice+"元)":""));
    }

    @Override
    public void onApplyServiceSuccess() {
        toast("申请售后成功");
        finish();
    }

    @Override
    public void onGetRefundReasonSuccess(List<RefundReasonEntity> refundReasonEntity) {
        // Clearing first stops repeated taps from duplicating entries. Only the children of the
        // first returned reason group are offered.
        reasons.clear();
        for (int i = 0; i < refundReasonEntity.get(0).children.size(); i++) {
            reasons.add(refundReasonEntity.get(0).children.get(i).value);
        }
        new SinglePickerDialog(this).show("请选择退款类型原因", reasons, reason.getText().toString(),
                value -> {
                    this.reason.setText(value);
                });
    }

    @Override
    public int getResId() {
        return R.layout.activity_apply_sale;
    }
}
