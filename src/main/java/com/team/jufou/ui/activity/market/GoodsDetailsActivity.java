/*
 * Shows one marketplace listing in a WebView loaded from the configured H5 domain, and surrounds
 * it with native controls: a title bar that turns opaque as the page scrolls, a buy bar or an
 * owner bar, and an error overlay. initWidget reads the intent extras, starts the page load and
 * asks the presenter for the goods details. The presenter's callbacks fill detailsEntity, which
 * the native button handlers and later callbacks read. Page scripts can call linkStore and
 * linkDetail under the JavaScript name "android". After a page from the H5 host finishes loading,
 * the login token is handed to it through saveAuthKey.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.base.MApplication;
import com.team.jufou.contract.GoodsDetailsContract;
import com.team.jufou.entity.GoodsDetailsEntity;
import com.team.jufou.entity.OrderEntity;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.presenter.GoodsDetailsPresenter;
import com.team.jufou.ui.activity.center.FindPayPwdActivity;
import com.team.jufou.ui.activity.center.MyReleaseActivity;
import com.team.jufou.ui.activity.chat.ChatActivity;
import com.team.jufou.ui.activity.chat.DetailedInfoActivity;
import com.team.jufou.ui.widget.EnhanceWebView;
import com.team.jufou.utils.DoubleClickUtils;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.PaymentManager;
import com.team.jufou.utils.config.LocalConfig;
import com.team.jufou.utils.network.NetworkUtils;

import java.math.BigDecimal;

public class GoodsDetailsActivity extends BaseActivity<GoodsDetailsPresenter> implements
        GoodsDetailsContract.IGoodsDetailsView {
    /**
     * Intent extra keys read in initWidget; linkStore and linkDetail write the same keys as string
     * literals, so renaming these constants alone does not change what those methods send.
     */
    public static final String GOODSID = "goodsId";
    public static final String ISGROUP = "isGroup";

    @BindView(R.id.webView)
    EnhanceWebView webView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.lay_title)
    RelativeLayout layTitle;
    @BindView(R.id.lay_myself)
    LinearLayout layMyself;
    @BindView(R.id.lay_buy)
    LinearLayout layBuy;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.lay_empty)
    LinearLayout layEmpty;

    /**
     * Null until onGetGoodsDetailsSuccess runs; most click handlers and the collection and order
     * callbacks dereference it directly, so they depend on the details having arrived first.
     */
    private GoodsDetailsEntity detailsEntity;

    private int goodsId;

    private boolean isReturn;

    /**
     * Passed on to the shop and nested goods screens; together with isFriend it decides whether
     * the order screen shows a chat entry.
     */
    private boolean isGroup;

    boolean isSuccess = false;
    /**
     * Set by either onReceivedError overload and cleared at the end of onPageFinished, so a failed
     * load keeps the overlay visible and the next reload starts from a clean state.
     */
    boolean isError = false;

    @Override
    public int getResId() {
        return R.layout.activity_goods_details;
    }

    @Override
    public boolean isStatusBarDarkMode() {
        return false;
    }

    @Override
    public GoodsDetailsPresenter initPresenter() {
        return new GoodsDetailsPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        //指定title背景透明度
        StatusBarUtil.setTranslucentForImageView(this, 0, layTitle);

        goodsId = getIntent().getIntExtra(GOODSID, 0);
        isReturn = getIntent().getBooleanExtra("isReturn", false);
        isGroup = getIntent().getBooleanExtra(ISGROUP, false);
        // The id travels in the hash part of the URL: goodsId 42 gives h5Domain +
        // "/#/app/detail?goodId=42". A missing extra defaults to 0, which is still sent to both
        // the page and the presenter.
        webView.loadUrl(LocalConfig.getInstance().getAppConfig().h5Domain
                + "/#/app/detail?goodId=" + goodsId);
        webView.setWebViewClient(webViewClient);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposes this activity's @JavascriptInterface methods, linkStore and linkDetail, to page
        // scripts as window.android.
        webView.addJavascriptInterface(this, "android");

        webView.setOnScrollChangeListener(new EnhanceWebView.OnScrollChangeListener() {
            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {
                layTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
                StatusBarUtil.setTranslucentForImageView(GoodsDetailsActivity.this,
                        0, layTitle);
                back.setBackgroundResource(R.mipmap.ic_goods_back);
                share.setBackgroundResource(R.mipmap.ic_goods_share);
                title.setVisibility(View.GONE);
            }

            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The test uses the previous offset oldt, not the new one. Scrolling from 40 to 90
                // therefore keeps the transparent style, and the white style appears on the next
                // event, when oldt is 90.
                if (oldt <= 50) {
                    layTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
                    StatusBarUtil.setTranslucentForImageView(GoodsDetailsActivity.this,
                            0, layTitle);
                    back.setBackgroundResource(R.mipmap.ic_goods_back);
                    share.setBackgroundResource(R.mipmap.ic_goods_share);
                    title.setVisibility(View.GONE);
                } else {
                    layTitle.setBackgroundColor(getResources().getColor(R.color.white));
                    back.setBackgroundResource(R.mipmap.ic_back);
                    share.setBackgroundResource(R.mipmap.ic_goods_share_black);
                    title.setVisibility(View.VISIBLE);
                    // Makes the status bar opaque white to match the white title bar; setLightMode
                    // then turns the status icons dark so they stay visible.
                    StatusBarUtil.setColor(GoodsDetailsActivity.this, 0xFFFFFFFF, 0);
                    StatusBarUtil.setLightMode(GoodsDetailsActivity.this);
                }
            }
        });
        // Details are fetched natively while the page loads; the bottom bars keep their layout
        // state until onGetGoodsDetailsSuccess picks one.
        getPresenter().doGetGoodsDetails(goodsId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumeTimers and pauseTimers act on every WebView in the process, not just this one.
        webView.resumeTimers();//恢复pauseTimers状态
        //调用onResume()是webview恢复JavaScript脚本的执行
        webView.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        //当webview页面退出时，调用onPause()方法来暂停javascript脚本
        webView.onPause();
        //调用pauseTimers()来达到全局javascript定时器的暂停效果
        webView.pauseTimers();
    }

    //跳转店铺详情
    @JavascriptInterface
    public void linkStore(int id) {
        // Runs when page script calls it, on a WebView worker thread rather than the main thread;
        // the id becomes the shop screen's userId extra.
        Intent intent = new Intent(this, ShopDetailsActivity.class);
        intent.putExtra("userId", id);
        intent.putExtra("isGroup", isGroup);
        startActivity(intent);
    }

    // 跳转商品详情
    @JavascriptInterface
    public void linkDetail(int id) {
        // Opens a new instance of this same screen for the tapped id, so browsing related goods
        // stacks detail pages on the back stack. The new screen inherits isGroup.
        Intent intent = new Intent(this, GoodsDetailsActivity.class);
        intent.putExtra("goodsId", id);
        intent.putExtra("isGroup", isGroup);
        startActivity(intent);
    }

    /**
     * Every branch except back, shop_car and manager reads detailsEntity, so those buttons need
     * the details response first.
     */
    @OnClick({R.id.shop, R.id.customer, R.id.shop_car, R.id.add_shop_car, R.id.buy,
            R.id.share, R.id.manager, R.id.back, R.id.edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.shop:
                Intent intent = new Intent(this, ShopDetailsActivity.class);
                // The seller id is converted through its string form to an int extra, matching the
                // int id that linkStore sends.
                intent.putExtra("userId", Integer.parseInt(detailsEntity.sellUser.id + ""));
                intent.putExtra("isGroup", isGroup);
                startActivity(intent);
                break;
            case R.id.customer:
                // Any open chat screen is closed first, so the one started below is the only
                // ChatActivity.
                MApplication.finishActivity(ChatActivity.class);
                if (detailsEntity.isFriend) {
                    // Looks up the one-to-one session (type 0) with the seller. If none exists, a
                    // new one is built from the seller's profile, stamped with the current time
                    // and the logged-in user's id, and stored before the chat opens.
                    SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(detailsEntity.sellUser.id, 0);
                    if (sessionInfo == null) {
                        sessionInfo = new SessionInfo();
                        sessionInfo.toId = detailsEntity.sellUser.id;
                        sessionInfo.header = detailsEntity.sellUser.headImg;
                        sessionInfo.name = detailsEntity.sellUser.nickName;
                        sessionInfo.sessionType = SessionInfo.SINGLE;
                        sessionInfo.latelyTime = System.currentTimeMillis();
                        sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                        LiteOrmDBUtil.insert(sessionInfo);
                    }
                    Intent intent1 = new Intent(this, ChatActivity.class);
                    intent1.putExtra("sessionInfo", sessionInfo);
                    startActivity(intent1);
                } else {
                    Intent intent2 = new Intent(this, DetailedInfoActivity.class);
                    intent2.putExtra("firendId", detailsEntity.sellUser.id);
                    intent2.putExtra("addType", "market");
                    startActivity(intent2);
                }
                break;
            case R.id.shop_car:
                startActivity(new Intent(this, GoodsSearchActivity.class));
                break;
            case R.id.buy:
                // Returns early on a repeated tap, so a quick double tap cannot open two order
                // screens.
                if (DoubleClickUtils.isDouble()) {
                    return;
                }
                // Without a payment password the user is sent to set one, and no order screen
                // opens on this tap.
                if (!LocalConfig.getInstance().getUserInfo().isSetPayPwd) {
                    Intent intent2 = new Intent(this, FindPayPwdActivity.class);
                    intent2.putExtra("isSetPayPwd", true);
                    startActivity(intent2);
                    return;
                }
                Intent intent3 = new Intent(this, ConfirmationOrderActivity.class);
                intent3.putExtra("goodsDeatils", detailsEntity);
                intent3.putExtra("isReturn", isReturn);
                // 拼单商品且非好友时不显示联系入口
                intent3.putExtra("showChat", !isGroup || detailsEntity.isFriend);
                // Only a group item from a non-friend seller gets false (isGroup true, isFriend
                // false); every other combination gets true.
                startActivity(intent3);
                break;
            case R.id.share:
                Intent intent4 = new Intent(this, ShareGoodsActivity.class);
                intent4.putExtra("goodsDeatils", detailsEntity);
                startActivity(intent4);
                break;
            case R.id.edit:
                Intent intent5 = new Intent(this, GoodsReleaseActivity.class);
                intent5.putExtra("GoodsId", detailsEntity.id);
                startActivity(intent5);
                break;
            case R.id.manager:
                startActivity(new Intent(this, MyReleaseActivity.class));
                break;
        }
    }

    @Override
    public void onGetGoodsDetailsSuccess(GoodsDetailsEntity detailsEntity) {
        // isMySelf shows exactly one bottom bar: the owner's edit and manage bar, or the buy bar.
        this.detailsEntity = detailsEntity;
        //判定是否是自己的商品
        if (detailsEntity.isMySelf) {
            layBuy.setVisibility(View.GONE);
            layMyself.setVisibility(View.VISIBLE);
        } else {
            layBuy.setVisibility(View.VISIBLE);
            layMyself.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCollectionSuccess(boolean isCollection) {
        toast(isCollection ? "收藏成功" : "已取消收藏");
        detailsEntity.isCollection = isCollection;
    }

    @Override
    public void onCreateOrderSuccess(String orderId) {
        // 创建订单成功，调起支付窗口
        double price;
        // The charge depends on deliveryType. "noFree" adds shipping, so goodsPrice "12.5" plus
        // logisticsPrice "3" gives 15.5; any other type charges the goods price alone. Both values
        // arrive as strings and must parse as numbers.
        if (detailsEntity.deliveryType.equals("noFree")) {
            price = new BigDecimal(detailsEntity.goodsPrice)
                    .add(new BigDecimal(detailsEntity.logisticsPrice)).doubleValue();
        } else {
            price = Double.parseDouble(detailsEntity.goodsPrice);
        }
        // The total is passed as text by concatenation, so 15.5 becomes "15.5". The boolean tells
        // PaymentManager whether deliveryType is "self".
        PaymentManager manager = new PaymentManager(this, price + "", orderId, getWindow(), layTitle,
                detailsEntity.deliveryType.equals("self"), 2);
        manager.setPayClickListener(new PaymentManager.PayClickListener() {
            @Override
            public void paySuccess(OrderEntity entity) {
                Intent intent = new Intent(GoodsDetailsActivity.this, PaySuccessActivity.class);
                intent.putExtra("orderEntity", entity);
                intent.putExtra("isReturn", isReturn);
                startActivity(intent);
                finish();
            }

            @Override
            public void payFails(String err) {
                toast(err);
            }
        });
        // The listener is attached before getPayList starts the flow, so both outcomes come back
        // here. On success, this screen finishes after opening the success screen.
        manager.getPayList();
    }

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            // onPageFinished also fires after a failed load; checking isError keeps the overlay
            // visible in that case.
            if (!isError) {
                layEmpty.setVisibility(View.GONE);
                isSuccess = true;
                if (isH5DomainPage(url)) {
                    // The token goes into page script only when scheme, host and port match the H5
                    // domain, so pages on other hosts don't receive it. It is embedded as a
                    // single-quoted JavaScript string.
                    webView.loadUrl("javascript:saveAuthKey('" + LocalConfig.getInstance().getToken() + "')");
                }
            }
            // Reset after every finish so a later reload through the retry button is judged only
            // on its own errors.
            isError = false;
        }

        // 当WebView加载网页资源失败时调用
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            // Marks the load as failed and picks the overlay by connectivity: connected means the
            // page failed, disconnected means no network. The integer-code overload below does the
            // same, so either callback path shows the same overlay. Subresource failures are
            // ignored here.
            if (!request.isForMainFrame()) {
                return;
            }
            isError = true;
            isSuccess = false;
            layEmpty.setVisibility(View.VISIBLE);
            if (NetworkUtils.isConnected(GoodsDetailsActivity.this)) {
                img.setBackgroundResource(R.mipmap.bg_empty_error);
                tip.setText("页面出错");
            } else {
                img.setBackgroundResource(R.mipmap.bg_empty_nonet);
                tip.setText("暂无网络");
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            isError = true;
            isSuccess = false;
            layEmpty.setVisibility(View.VISIBLE);
            if (NetworkUtils.isConnected(GoodsDetailsActivity.this)) {
                img.setBackgroundResource(R.mipmap.bg_empty_error);
                tip.setText("页面出错");
            } else {
                img.setBackgroundResource(R.mipmap.bg_empty_nonet);
                tip.setText("暂无网络");
            }
        }
    };

    /**
     * Retry button on the overlay; reload reruns the current URL, and the client callbacks decide
     * again whether the overlay hides.
     */
    @OnClick(R.id.again)
    public void onViewClicked() {
        webView.reload();
    }

    /**
     * Compares only the origin; path, query and fragment are ignored. A null url, or a URL without
     * a scheme or host, gives false.
     */
    private boolean isH5DomainPage(String url) {
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(LocalConfig.getInstance().getAppConfig().h5Domain);
        // Scheme and host compare case-insensitively. Uri.getPort returns -1 when no port is
        // written, so an explicit port such as 443 does not match a base that omits it.
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getPort() == base.getPort();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Child views are removed before destroy, and the null check covers a view that was
            // never bound.
            webView.removeAllViews();
            webView.destroy();
        }
    }
}
