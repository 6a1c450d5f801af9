/*
 * Shows one after-sale request for an order, loaded by the "orderNo" intent extra: goods, prices
 * and the message history. Buyer or seller actions appear depending on who is viewing and on the
 * request status. Taps confirm through a dialog, then ask SaleDetailsPresenter to apply for a
 * refund or to agree to or refuse one; each success callback shows a toast and closes the screen.
 * While a request is pending, a countdown to autoHandleTime rewrites the tip every second until
 * onDestroy cancels it.
 */
package com.team.jufou.ui.activity.center;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.SaleDetailsContract;
import com.team.jufou.entity.SaleDetailsEntity;
import com.team.jufou.presenter.SaleDetailsPresenter;
import com.team.jufou.ui.adapter.SaleDetailsAdapter;
import com.team.jufou.ui.widget.AuditRefundDialog;
import com.team.jufou.ui.widget.TipDialog;
import com.team.jufou.utils.ImageLoaderUtil;
import com.team.jufou.utils.Utils;

/**
 * 功能： 售后详情
 */
public class SaleDetailsActivity extends BaseActivity<SaleDetailsPresenter> implements SaleDetailsContract.ISaleDetailsView {
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.isNew)
    TextView isNew;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.real_price)
    TextView realPrice;
    @BindView(R.id.record_list)
    RecyclerView recordList;
    @BindView(R.id.sale)
    TextView sale;
    @BindView(R.id.refund)
    TextView refund;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.lay_seller)
    LinearLayout laySeller;
    @BindView(R.id.lay_buyer)
    LinearLayout layBuyer;
    /**
     * Read once from the intent in initWidget, then passed to every presenter call and to
     * ApplySaleActivity.
     */
    private String orderNo;

    private SaleDetailsAdapter adapter;

    @Override
    public int getResId() {
        return R.layout.activity_sale_details;
    }

    @Override
    public SaleDetailsPresenter initPresenter() {
        return new SaleDetailsPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        orderNo = getIntent().getStringExtra("orderNo");
        recordList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SaleDetailsAdapter();
        recordList.setAdapter(adapter);
        // Starts loading; every view is filled only in onGetRefundDetailsSuccess.
        getPresenter().onGetRefundDetails(orderNo);
    }

    @OnClick({R.id.refund, R.id.refuse, R.id.agree, R.id.sale})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Applying for a refund and agreeing both ask for confirmation, and the request runs
            // only from the dialog's confirm callback.
            case R.id.refund://申请退款
                TipDialog tipDialog = new TipDialog(this);
                tipDialog.setOnDialogClickListener(() -> {
                    getPresenter().doApplyRefund(orderNo);
                });
                tipDialog.show("提示", "确定要申请退款吗？", "取消", "确定");
                break;
            case R.id.refuse://拒绝退款
                AuditRefundDialog refundDialog = new AuditRefundDialog(this);
                // An empty reason shows a toast and leaves the dialog open; a non-empty one is
                // sent with agree set to false, and then the dialog closes.
                refundDialog.setOnDialogClickListener(refuseMessage -> {
                    if (TextUtils.isEmpty(refuseMessage)) {
                        toast("请填写拒绝理由");
                        return;
                    }
                    getPresenter().doAuditRefund(orderNo, false, refuseMessage);
                    refundDialog.dismiss();
                });
                refundDialog.show();
                break;
            case R.id.agree://同意退款
                TipDialog tipDialog2 = new TipDialog(this);
                tipDialog2.setOnDialogClickListener(() -> {
                    getPresenter().doAuditRefund(orderNo, true, "");
                });
                tipDialog2.show("提示", "确定立即退款给买家吗？\n如需退货请收到退货后再同意退款", "取消", "确定");
                break;
            case R.id.sale://申请售后
                Intent intent = new Intent(this, ApplySaleActivity.class);
                intent.putExtra("orderNo", orderNo);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onGetRefundDetailsSuccess(SaleDetailsEntity data) {
        // Seller actions show only to the non-buyer while the status is "newCreate"; buyer actions
        // show only to the buyer after a "refuse".
        laySeller.setVisibility(!data.isBuyerId && data.status.equals("newCreate") ? View.VISIBLE : View.GONE);
        layBuyer.setVisibility(data.isBuyerId && data.status.equals("refuse") ? View.VISIBLE : View.GONE);
        // The buyer is offered refund when orderStatus is "dfh" and after-sale when it is "dsh";
        // for the seller these views are left unchanged.
        if (data.isBuyerId) {
            refund.setVisibility(data.orderVo.orderStatus.equals("dfh") ? View.VISIBLE : View.GONE);
            sale.setVisibility(data.orderVo.orderStatus.equals("dsh") ? View.VISIBLE : View.GONE);
        }

        ImageLoaderUtil.loadImageRound(this, data.orderVo.orderGoods.firstImg, header);
        name.setText(data.orderVo.orderGoods.goodsName);
        price.setText("¥" + data.orderVo.orderGoods.goodsPrice);
        isNew.setVisibility(data.orderVo.orderGoods.isNew ? View.VISIBLE : View.GONE);
        realPrice.setText("¥" + data.orderVo.realPayPrice);

        adapter.setNewData(data.refundMessageList);
        // Scrolls to the last entry in the message list.
        recordList.scrollToPosition(adapter.getItemCount() - 1);

        // The countdown runs for both parties on "newCreate" but only for the buyer on "refuse",
        // matching the action sections set above.
        if (data.status.equals("newCreate")) {
            startCountTime(data);
        } else if (data.isBuyerId && data.status.equals("refuse")) {
            startCountTime(data);
        }
    }

    /**
     * Kept so that onDestroy can cancel it; it stays null when no countdown was started.
     */
    private CountDownTimer timer;

    private void startCountTime(SaleDetailsEntity detailsEntity) {
        tip.setVisibility(View.VISIBLE);
        // Time left is autoHandleTime, parsed with the given pattern, minus the current time in
        // milliseconds; the timer ticks once per second.
        long millisInFuture = Utils.stringToLong(detailsEntity.autoHandleTime, "yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis();
        timer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Uses whole seconds left; on "newCreate" the first line differs for buyer and
                // seller and the text ends in automatic agreement, otherwise it ends in automatic
                // closing.
                String content = detailsEntity.status.equals("newCreate") ?
                        (detailsEntity.isBuyerId ? "待卖家处理，如果卖家未处理\n" :
                                "买家已申请售后，请处理\n") +
                                Utils.secondFormat((int) (millisUntilFinished / 1000)) +
                                "后将自动同意本次售后申请" :
                        "卖家已拒绝售后申请，请处理\n" +
                                Utils.secondFormat((int) (millisUntilFinished / 1000)) +
                                "后将自动关闭本次售后申请";
                tip.setText(content);
            }

            // Nothing happens at zero, so the text from the last tick stays on screen.
            @Override
            public void onFinish() {
            }
        };
        timer.start();
    }

    @Override
    public void onAuditRefundSuccess(boolean agree) {
        // The agree flag chooses between the refund-done and refused messages before the screen
        // closes.
        toast(agree ? "退款成功" : "已拒绝退款");
        finish();
    }

    @Override
    public void onAuditRefundSuccess() {
        toast("申请退款成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the tip view after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
