/*
 * Shows a store's H5 page in a WebView and links it to native screens. initWidget reads the store
 * user id and the group flag from the Intent, loads the store URL under the configured h5Domain,
 * registers this activity as the page's "android" script bridge, and asks the presenter for the
 * store details. The presenter's result lands in shopDetailsEntity, which the contacts button
 * reads to open either a chat or a profile. The WebViewClient tracks load errors across its
 * callbacks to switch between the page and an empty-state layout. It passes the login token into
 * the page only when the page comes from the app's own H5 origin.
 */
package com.team.jufou.ui.activity.market;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.base.MApplication;
import com.team.jufou.contract.ShopDetailsContract;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.entity.ShopDetailsEntity;
import com.team.jufou.presenter.ShopDetailsPresenter;
import com.team.jufou.ui.activity.chat.ChatActivity;
import com.team.jufou.ui.activity.chat.DetailedInfoActivity;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.config.LocalConfig;
import com.team.jufou.utils.network.NetworkUtils;

/**
 * 店铺详情
 */
public class ShopDetailsActivity extends BaseActivity<ShopDetailsPresenter> implements ShopDetailsContract.IShopDetailsView {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.contacts)
    ImageView contacts;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.lay_empty)
    LinearLayout layEmpty;

    /**
     * Store owner's user id from the Intent, or 0 when the extra is absent; it is used both in the
     * page URL and in the details request.
     */
    private int userId;
    public static final String USERID = "userId";
    /**
     * Passed unchanged to every store or goods screen opened from the page.
     */
    private boolean isGroup;
    /**
     * Stays null until onShopDetailsSuccess delivers the presenter's result.
     */
    private ShopDetailsEntity shopDetailsEntity;

    @Override
    public ShopDetailsPresenter initPresenter() {
        return new ShopDetailsPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        userId = getIntent().getIntExtra(USERID, 0);
        isGroup = getIntent().getBooleanExtra("isGroup", false);

        // For userId 42 the URL is h5Domain followed by "/#/app/store?storeId=42", a hash route
        // inside the H5 app.
        String url = LocalConfig.getInstance().getAppConfig().h5Domain + "/#/app/store?storeId=" + userId;

        webView.loadUrl(url);
        webView.setWebViewClient(webViewClient);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以直接打开窗口，如window.open()，默认为false
        // Page script sees this activity as window.android, and only its @JavascriptInterface
        // methods, linkStore and linkDetail, can be called from there.
        webView.addJavascriptInterface(this, "android");

        // The id is sent as a string, and the response arrives later through onShopDetailsSuccess.
        getPresenter().doShopDetails(userId + "");
    }

    @OnClick({R.id.contacts, R.id.again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.contacts:
                if (shopDetailsEntity == null) {
                    break;
                }
                // Any open ChatActivity is finished first, so the chat opened below does not stack
                // on top of an older one.
                MApplication.finishActivity(ChatActivity.class);
                if (shopDetailsEntity.isFriend) {
                    // Reuses the stored one-to-one session (type 0) with the store owner. When
                    // none exists, one is built from the owner's profile, stamped with the current
                    // time and the logged-in user's id, and saved before the chat opens.
                    SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(shopDetailsEntity.userVo.id, 0);
                    if (sessionInfo == null) {
                        sessionInfo = new SessionInfo();
                        sessionInfo.toId = shopDetailsEntity.userVo.id;
                        sessionInfo.header = shopDetailsEntity.userVo.headImg;
                        sessionInfo.name = shopDetailsEntity.userVo.nickName;
                        sessionInfo.sessionType = SessionInfo.SINGLE;
                        sessionInfo.latelyTime = System.currentTimeMillis();
                        sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                        LiteOrmDBUtil.insert(sessionInfo);
                    }
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("sessionInfo", sessionInfo);
                    startActivity(intent);
                } else {
                    // When the two users are not yet friends, the profile screen opens instead,
                    // with "market" as the add source.
                    Intent intent = new Intent(this, DetailedInfoActivity.class);
                    intent.putExtra("firendId", shopDetailsEntity.userVo.id);
                    intent.putExtra("addType", "market");
                    startActivity(intent);
                }
                break;
            case R.id.again:
                // Retry button on the empty-state layout; the reload runs the WebViewClient
                // callbacks again, and a load without errors hides the layout.
                webView.reload();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.resumeTimers();//Activity onResume的时候执行webview.resumeTimers()
        webView.onResume();//接着执行webview.onResume()
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();//Activity onPause的时候执行webview.onPause()
        // pauseTimers applies to every WebView in the process, so onResume must call resumeTimers
        // again.
        webView.pauseTimers();//接着执行webview.pauseTimers()
    }

    /**
     * Called from page script to open another store; it starts a new instance of this activity
     * with the given id and the current group flag.
     */
    @JavascriptInterface
    public void linkStore(int userId) {
        Intent intent = new Intent(this, ShopDetailsActivity.class);
        intent.putExtra(ShopDetailsActivity.USERID, userId);
        intent.putExtra("isGroup", isGroup);
        startActivity(intent);
    }

    /**
     * Called from page script to open a product's native detail screen, carrying the group flag
     * along.
     */
    @JavascriptInterface
    public void linkDetail(int goodsId) {
        Intent intent = new Intent(this, GoodsDetailsActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("isGroup", isGroup);
        startActivity(intent);
    }

    /**
     * Either error callback raises isError, and onPageFinished reads it, because Android still
     * calls onPageFinished after a failed load. isSuccess records the outcome of the last load.
     */
    boolean isSuccess = false;
    boolean isError = false;
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Only a load without an error hides the empty-state layout, so an error's image and
            // text stay visible.
            if (!isError) {
                layEmpty.setVisibility(View.GONE);
                isSuccess = true;
                if (isAppPage(url)) {
                    // Calls the page's saveAuthKey function with the user's token, quoted as a
                    // string literal; pages from any other origin never receive it.
                    webView.loadUrl("javascript:saveAuthKey('" + LocalConfig.getInstance().getToken() + "')");
                }
            }
            // Cleared after every finished page so the next load, such as a retry, starts without
            // a stale error.
            isError = false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (!request.isForMainFrame()) {
                return;
            }
            isError = true;
            isSuccess = false;
            layEmpty.setVisibility(View.VISIBLE);
            // With a connection the failure is shown as a page error, and without one as no
            // network.
            if (NetworkUtils.isConnected(ShopDetailsActivity.this)) {
                img.setBackgroundResource(R.mipmap.bg_empty_error);
                tip.setText("页面出错");
            } else {
                img.setBackgroundResource(R.mipmap.bg_empty_nonet);
                tip.setText("暂无网络");
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            isError = true;
            isSuccess = false;
            layEmpty.setVisibility(View.VISIBLE);
            if (NetworkUtils.isConnected(ShopDetailsActivity.this)) {
                img.setBackgroundResource(R.mipmap.bg_empty_error);
                tip.setText("页面出错");
            } else {
                img.setBackgroundResource(R.mipmap.bg_empty_nonet);
                tip.setText("暂无网络");
            }
        }
    };

    /**
     * True only when url and h5Domain have the same scheme and host, compared without case, and
     * the same port. Uri.getPort returns -1 when no port is written, so a URL with an explicit
     * ":443" does not match a domain written without one, and an http page never matches an https
     * domain. A null url or domain gives false.
     */
    private boolean isAppPage(String url) {
        String domain = LocalConfig.getInstance().getAppConfig().h5Domain;
        if (url == null || domain == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(domain);
        return base.getHost() != null
                && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getScheme() != null
                && base.getScheme().equalsIgnoreCase(page.getScheme())
                && base.getPort() == page.getPort();
    }

    @Override
    public void onShopDetailsSuccess(ShopDetailsEntity shopDetailsEntity) {
        // Stores the store owner's profile and friend flag, which the contacts click reads.
        this.shopDetailsEntity = shopDetailsEntity;
    }

    @Override
    protected void onDestroy() {
        // The WebView's child views are removed before destroy releases its resources; the WebView
        // must not be used after this.
        super.onDestroy();
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public int getResId() {
        return R.layout.activity_shop_details;
    }
}
