/*
 * Shows a payment page in a WebView; tapping the confirm button asks the presenter for the order
 * so the page can check whether it is paid. A paid result sets isPay, sends product orders
 * (payType 0 or 2) to PaySuccessActivity, returns RESULT_OK and finishes. If the activity is
 * destroyed while isPay is still false, onDestroy asks the presenter to withdraw the red packet or
 * the transfer for payType 3, 4 or 5.
 */
package com.team.jufou.ui.activity.market;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.BankPayContract;
import com.team.jufou.entity.OrderEntity;
import com.team.jufou.presenter.BankPayPresenter;
import com.team.jufou.utils.Utils;

/**
 * 第三方支付页：html 为支付页地址或内容，ordereNo 为订单号，payType 为业务类型
 * （0、2 商品订单，3、4 红包，5 转账）；未支付离开时撤回红包或转账
 */
public class BankPayActivity extends BaseActivity<BankPayPresenter> implements BankPayContract.IBankPayView {
    @BindView(R.id.web_view)
    WebView webView;

    private String orderNo;
    private int payType;
    /**
     * Set only when a fetched order reports isPay, and it is the only thing that stops onDestroy
     * from withdrawing.
     */
    private boolean isPay = false;

    @Override
    public BankPayPresenter initPresenter() {
        return new BankPayPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_bank_pay;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("支付");
        // The extra key is read as ordereNo, so callers must use that exact spelling.
        orderNo = getIntent().getStringExtra("ordereNo");
        payType = getIntent().getIntExtra("payType", 0);
        String html = getIntent().getStringExtra("html");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps page navigation inside this WebView instead of handing links
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
        if (TextUtils.isEmpty(html)) {
            toast("支付信息错误");
        } else if (Utils.isHttpUrl(html)) {
            webView.loadUrl(html);
        } else {
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    @OnClick(R.id.sure)
    public void onViewClicked(View view) {
        if (TextUtils.isEmpty(orderNo)) {
            toast("订单信息错误");
            return;
        }
        getPresenter().getOrderDetails(orderNo);
    }

    @Override
    public void onGetOrderDetailsSuccess(OrderEntity orderEntity) {
        // An unpaid or missing order leaves the page open, so the user can pay and confirm again.
        if (orderEntity == null || !orderEntity.isPay) {
            toast("订单未支付");
            return;
        }
        isPay = true;
        if (payType == 0 || payType == 2) {
            Intent intent = new Intent(this, PaySuccessActivity.class);
            intent.putExtra(PaySuccessActivity.ORDERENTITY, orderEntity);
            startActivity(intent);
        } else {
            toast("支付成功");
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Runs on every destroy without a confirmed payment, back navigation included; payType 0
        // or 2 never triggers a withdrawal.
        if (!isPay && !TextUtils.isEmpty(orderNo) && getPresenter() != null) {
            if (payType == 3 || payType == 4) {
                getPresenter().withdrawRed(orderNo);
            } else if (payType == 5) {
                getPresenter().withdrawTransfer(orderNo);
            }
        }
        // The WebView is released before the base class tears down the activity.
        webView.destroy();
        super.onDestroy();
    }
}
