/*
 * Hosts the VIP upgrade web page in a WebView and drives the payment that page starts. Page script
 * calls appUpgradePay through the "android" bridge, which asks the presenter to create an order.
 * onCreateGradeOrder then either sends the user to set a payment password or requests the pay
 * list. onGetPayListSuccess picks balance payment behind a password dialog, bank card payment, or
 * a refusal. The WebViewClient shares the isError flag across callbacks to choose between the page
 * and an empty or error layout.
 */
package com.team.jufou.ui.activity.center;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.VIPContract;
import com.team.jufou.entity.PayListEntity;
import com.team.jufou.entity.UserEntity;
import com.team.jufou.entity.VIPOrderEntity;
import com.team.jufou.presenter.VIPPresenter;
import com.team.jufou.presenter.base.IBasePresenter;
import com.team.jufou.ui.widget.PwdPopDialog;
import com.team.jufou.utils.DoubleClickUtils;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.config.LocalConfig;
import com.team.jufou.utils.network.NetworkUtils;

import java.text.DecimalFormat;

/**
 * vip 页面
 */
public class VIPActivity extends BaseActivity<VIPPresenter> implements VIPContract.IVIPView {
    /**
     * Error layout fields follow: layEmpty is shown over the page on a main-frame load failure,
     * with img and tip chosen by connectivity.
     */
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.lay_empty)
    LinearLayout layEmpty;
    @BindView(R.id.progress)
    ProgressBar progress;
    private final int REQUEST_PAY = 0x10;
    private UserEntity userEntity;
    /**
     * Set by onCreateGradeOrder and read by the payment callbacks, so it must be assigned before
     * getPayList or doPayBalance results arrive.
     */
    private VIPOrderEntity vipOrderEntity;

    @Override
    public IBasePresenter initPresenter() {
        return new VIPPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        webView.loadUrl(LocalConfig.getInstance().getAppConfig().h5Domain + "/#/app/vip");
        webView.setWebViewClient(webViewClient);
        WebSettings webSettings = webView.getSettings();
        //让WebView能够执行javaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        //让JavaScript可以自动打开windows
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Exposes every @JavascriptInterface method of this activity to page script under the name
        // "android", for example window.android.appUpgradePay(...).
        webView.addJavascriptInterface(this, "android");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100 and is copied straight into the bar;
                // onPageStarted and onPageFinished toggle the bar's visibility.
                progress.setProgress(newProgress);
            }
        });
        // Cached once here and written back with the new grade after a balance payment succeeds.
        userEntity = LocalConfig.getInstance().getUserInfo();
    }

    /**
     * isError marks that the current load reported a main-frame error; isSuccess records whether
     * the last finished load had none.
     */
    boolean isSuccess = false;
    boolean isError = false;


    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            progress.setVisibility(View.GONE);
            // When an error was reported for this load, the empty layout set by onReceivedError
            // stays visible and no token is sent.
            if (!isError) {
                layEmpty.setVisibility(View.GONE);
                isSuccess = true;
                if (isAppPage(url)) {
                    // The token is injected only when the finished page's scheme, host and port
                    // match h5Domain, so other origins loaded in this WebView never receive it.
                    webView.loadUrl("javascript:saveAuthKey('" + LocalConfig.getInstance().getToken() + "')");
                }
            }
            // Reset after every finish so that one failed load does not hide the next good one,
            // such as the one started by the retry button.
            isError = false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            isError = true;
            isSuccess = false;
            layEmpty.setVisibility(View.VISIBLE);
            if (NetworkUtils.isConnected(VIPActivity.this)) {
                img.setBackgroundResource(R.mipmap.bg_empty_error);
                tip.setText("页面出错");
            } else {
                img.setBackgroundResource(R.mipmap.bg_empty_nonet);
                tip.setText("暂无网络");
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Sub-resource failures such as a missing image are ignored, so only main-frame
            // failures replace the page with the error layout.
            if (!request.isForMainFrame()) {
                return;
            }
            isError = true;
            isSuccess = false;
            layEmpty.setVisibility(View.VISIBLE);
            // Chooses the message by connectivity: connected means the page itself failed,
            // otherwise the device is offline.
            if (NetworkUtils.isConnected(VIPActivity.this)) {
                img.setBackgroundResource(R.mipmap.bg_empty_error);
                tip.setText("页面出错");
            } else {
                img.setBackgroundResource(R.mipmap.bg_empty_nonet);
                tip.setText("暂无网络");
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progress.setVisibility(View.VISIBLE);
        }
    };


    private boolean isAppPage(String url) {
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(String.valueOf(LocalConfig.getInstance().getAppConfig().h5Domain));
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getPort() == base.getPort();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pauseTimers and resumeTimers act on all WebViews in the process, so they are paired
        // across onPause and onResume.
        webView.resumeTimers();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    public int getResId() {
        return R.layout.activity_vip;
    }

    @OnClick(R.id.again)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.again:
                // The retry button reloads the current page; onPageFinished hides the error layout
                // if that load succeeds.
                webView.reload();
                break;
        }
    }

    @JavascriptInterface
    public void appUpgradePay(String id, String price, String method, String no) {
        //单击屏蔽
        if (DoubleClickUtils.isDouble()) {
            return;
        }
        getPresenter().createGradeOrder(id, price, method, no);
    }

    @Override
    public void onGetPayListSuccess(PayListEntity payListEntity) {
        // parseDouble throws on a null or non-numeric balance. Example: balance "12.50" against
        // price 9.9 opens the password dialog showing "9.90". With balance "5" and bankPay true,
        // the first card's id is sent, or "0" when the list is empty.
        if (Double.parseDouble(payListEntity.balance) >= vipOrderEntity.price) {
            PwdPopDialog pwdPopDialog = new PwdPopDialog(this);
            pwdPopDialog.setOnCodeClickListener(pwd ->getPresenter().doPayBalance(vipOrderEntity.tradeNo,pwd));
            pwdPopDialog.show(new DecimalFormat("0.00").format(vipOrderEntity.price));
        } else if (payListEntity.bankPay) {
            showProgress("支付中，请稍等");
            getPresenter().bankCardPay(vipOrderEntity.tradeNo, payListEntity.bankList.isEmpty() ? "0" : payListEntity.bankList.get(0).id + "");
        } else {
            toast("余额不足");
        }
    }

    @Override
    public void onPayBalanceSuccess() {
        // Reloads the page so it shows the new grade, then stores that grade in the cached user
        // record.
        webView.reload();
        userEntity.grade = vipOrderEntity.grade;
        LiteOrmDBUtil.insert(userEntity);
        toast("购买成功");
    }

    @Override
    public void onBankCardPaySuccess(String params) {

    }

    @Override
    public void onCreateGradeOrder(VIPOrderEntity vipOrderEntity) {
        this.vipOrderEntity = vipOrderEntity;
        // Reads fresh user info rather than the cached userEntity. Without a payment password the
        // order is kept but payment does not start, and the user must start it again from the
        // page.
        if (!LocalConfig.getInstance().getUserInfo().isSetPayPwd) {
            toast("请先设置支付密码");
            Intent intent = new Intent(VIPActivity.this, FindPayPwdActivity.class);
            intent.putExtra("isSetPayPwd", true);
            startActivity(intent);
        } else {
            getPresenter().getPayList();
        }
    }
}
