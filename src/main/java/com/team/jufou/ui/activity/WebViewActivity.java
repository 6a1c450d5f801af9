/*
 * Shows one web page from the H5URL extra, with JavaScript and DOM storage enabled. The title and
 * the refresh button's visibility come from the TITLE and SHOWMENU extras. Page progress drives
 * the progress bar, which hides when a page finishes and reappears on refresh. Back steps through
 * web history before leaving the screen.
 */
package com.team.jufou.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;

/**
 * 网页：H5URL 为地址，TITLE 为标题，SHOWMENU 为是否显示右上角菜单
 */
public class WebViewActivity extends BaseActivity {
    public static final String H5URL = "h5Url";
    public static final String TITLE = "title";
    public static final String SHOWMENU = "showMenu";

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.refresh)
    TextView refresh;

    @Override
    public int getResId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        String title = getIntent().getStringExtra(TITLE);
        setTitle(TextUtils.isEmpty(title) ? "" : title);
        // The refresh button shows unless the caller passes SHOWMENU as false.
        refresh.setVisibility(getIntent().getBooleanExtra(SHOWMENU, true) ? View.VISIBLE : View.GONE);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progress.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress.setProgress(newProgress);
            }
        });
        String url = getIntent().getStringExtra(H5URL);
        // With no URL the page stays blank and only a toast is shown.
        if (TextUtils.isEmpty(url)) {
            toast("链接地址错误");
            return;
        }
        webView.loadUrl(url);
    }

    @OnClick(R.id.refresh)
    public void onViewClicked(View view) {
        progress.setVisibility(View.VISIBLE);
        webView.reload();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history; the activity closes only when there is no
        // history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's internal state when the screen is destroyed.
        webView.destroy();
        super.onDestroy();
    }
}
