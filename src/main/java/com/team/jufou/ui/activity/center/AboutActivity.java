/*
 * Shows the app version and customer-service phone, and handles four setting rows: check for
 * updates, open the agreement or privacy page, and contact customer service. Update checks run in
 * CheckUpdateService, and the result comes back as a CheckUpdateEvent on the main thread. The
 * customer row loads app settings from the presenter on the first tap and caches them in
 * appConfig. Depending on the service-time flag, it then dials the phone or offers a chat with an
 * online support session. isClick and appConfig are the only state shared between the click
 * handler and the callbacks.
 */
package com.team.jufou.ui.activity.center;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.AboutContract;
import com.team.jufou.entity.AppConfig;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.event.CheckUpdateEvent;
import com.team.jufou.presenter.AboutPresenter;
import com.team.jufou.service.CheckUpdateService;
import com.team.jufou.ui.activity.WebViewActivity;
import com.team.jufou.ui.activity.chat.ChatActivity;
import com.team.jufou.ui.widget.TipDialog;
import com.team.jufou.ui.widget.UpdateDialog;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.Utils;
import com.team.jufou.utils.config.LocalConfig;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboutActivity extends BaseActivity<AboutPresenter> implements AboutContract.IAboutView {
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.lay_customer)
    RelativeLayout layCustomer;

    @Override
    public AboutPresenter initPresenter() {
        return new AboutPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        version.setText("版本号 V" + Utils.getAppVersionName(this));
        // The row's visibility and the phone label both depend on servicePhone. When it is empty
        // the row is gone and the label keeps its layout text, so the customer branch of
        // onViewClicked can't be reached.
        layCustomer.setVisibility(TextUtils.isEmpty(LocalConfig.getInstance().getAppConfig().servicePhone) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(LocalConfig.getInstance().getAppConfig().servicePhone)) {
            phone.setText(LocalConfig.getInstance().getAppConfig().servicePhone);
        }
    }

    /**
     * Set only by a tap on the update row. It lets the next "already latest" result show a toast
     * once; other update results stay silent.
     */
    private boolean isClick = false;

    /**
     * Runs on the main thread because it shows a dialog or toast. Status 1 opens the update dialog
     * even when the check was not started by a tap here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CheckUpdateEvent(CheckUpdateEvent updateEvent) {
        if (updateEvent.status == 1) {
            UpdateDialog dialog = new UpdateDialog(this);
            dialog.show(updateEvent.updateEntity);
        } else if (isClick) {
            // Reset before the toast, so a later check started elsewhere won't repeat the message.
            isClick = false;
            toast("已是最新版本");
        }
    }

    @OnClick({R.id.lay_customer, R.id.lay_update, R.id.lay_agreement, R.id.lay_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_update:
                isClick = true;
                // There is no return value here; the outcome arrives later through
                // CheckUpdateEvent.
                startService(new Intent(this, CheckUpdateService.class));
                break;
            case R.id.lay_agreement:
                Intent intent1 = new Intent(this, WebViewActivity.class);
                // The agreement and privacy pages differ only in the type query value appended to
                // h5Domain.
                intent1.putExtra(WebViewActivity.H5URL, LocalConfig.getInstance().getAppConfig().h5Domain + "/#/app/news?type=userService");
                intent1.putExtra(WebViewActivity.TITLE, "服务协议");
                startActivity(intent1);
                break;
            case R.id.lay_privacy:
                Intent intent2 = new Intent(this, WebViewActivity.class);
                intent2.putExtra(WebViewActivity.H5URL, LocalConfig.getInstance().getAppConfig().h5Domain + "/#/app/news?type=privacyPolicy");
                intent2.putExtra(WebViewActivity.TITLE, "隐私政策");
                startActivity(intent2);
                break;
            case R.id.lay_customer:
                // The first tap only starts the settings request, and onGetAppSettingSuccess both
                // caches the result and acts on it. Later taps reuse the cached isServiceTime, so
                // a change on the server is not seen while this activity lives.
                if (appConfig == null) {
                    getPresenter().getAppSetting();
                } else {
                    if (appConfig.isServiceTime) {
                        // The number dialed comes from LocalConfig, not from the fetched
                        // appConfig.
                        Utils.callPhone(this, LocalConfig.getInstance().getAppConfig().servicePhone);
                    } else {
                        TipDialog dialog = new TipDialog(this);
                        dialog.setOnDialogClickListener(() -> {
                            // Looks up a session with the same -1 and 0 values that a new record
                            // stores in toId and sessionType. The record is inserted only when
                            // none exists, so repeated taps open the same conversation.
                            SessionInfo sessionInfo =
                                    LiteOrmDBUtil.getSessionInfo(-1, 0);
                            if (sessionInfo == null) {
                                sessionInfo = new SessionInfo();
                                sessionInfo.toId = -1;
                                sessionInfo.header = "";
                                sessionInfo.name = "在线客服";
                                sessionInfo.sessionType = SessionInfo.SINGLE;
                                sessionInfo.latelyTime = System.currentTimeMillis();
                                // Reads the id from the cached user info, so a logged-in user is
                                // assumed here.
                                sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                                LiteOrmDBUtil.insert(sessionInfo);
                            }
                            Intent intent = new Intent(this, ChatActivity.class);
                            intent.putExtra("sessionInfo", sessionInfo);
                            startActivity(intent);
                        });
                        dialog.show("提示", appConfig.servicePhoneMsg, "取消", "提交留言");
                    }
                }
                break;
        }
    }

    /**
     * Stays null until the first successful settings fetch; null is what sends a customer tap to
     * the presenter.
     */
    private AppConfig appConfig;

    @Override
    public void onGetAppSettingSuccess(AppConfig appConfig) {
        // Cached before acting, so the next customer tap takes the else branch in onViewClicked
        // instead of fetching again.
        this.appConfig = appConfig;
        if (appConfig.isServiceTime) {
            Utils.callPhone(this, LocalConfig.getInstance().getAppConfig().servicePhone);
        } else {
            TipDialog dialog = new TipDialog(this);
            dialog.setOnDialogClickListener(() -> {
                SessionInfo sessionInfo =
                        LiteOrmDBUtil.getSessionInfo(-1, 0);
                if (sessionInfo == null) {
                    sessionInfo = new SessionInfo();
                    sessionInfo.toId = -1;
                    sessionInfo.header = "";
                    sessionInfo.name = "在线客服";
                    sessionInfo.sessionType = SessionInfo.SINGLE;
                    sessionInfo.latelyTime = System.currentTimeMillis();
                    sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                    LiteOrmDBUtil.insert(sessionInfo);
                }
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("sessionInfo", sessionInfo);
                startActivity(intent);
            });
            dialog.show("提示", appConfig.servicePhoneMsg, "取消", "提交留言");
        }
    }

    @Override
    public int getResId() {
        return R.layout.activity_about;
    }

    @Override
    public boolean isRegisterEvent() {
        // CheckUpdateEvent is delivered only while this activity is registered on the event bus;
        // returning true requests that registration.
        return true;
    }
}
