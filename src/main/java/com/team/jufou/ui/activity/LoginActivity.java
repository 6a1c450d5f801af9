/*
 * Signs the user in by SMS code, password, one-tap token or WeChat authorization; each path ends
 * in a presenter call whose result comes back through the ILoginView callbacks. A successful
 * result goes through the static onLogin, which stores the session in LocalConfig and picks the
 * next page. The push registration id is then sent when the user is not banned. The area list is
 * fetched into LocalConfig when it is missing or the server asks for a refresh.
 */
package com.team.jufou.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.base.MApplication;
import com.team.jufou.contract.LoginContract;
import com.team.jufou.entity.AreasEntity;
import com.team.jufou.entity.LoginEntity;
import com.team.jufou.entity.UserEntity;
import com.team.jufou.event.WeChatLoginEvent;
import com.team.jufou.presenter.LoginPresenter;
import com.team.jufou.ui.activity.center.BanExplainActivity;
import com.team.jufou.ui.activity.center.ForgetPwdActivity;
import com.team.jufou.ui.activity.center.RequestAddressActivity;
import com.team.jufou.utils.config.LocalConfig;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录：验证码登录、密码登录、一键登录、微信登录
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.ILoginView {
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.send_code)
    TextView sendCode;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.lay_code)
    LinearLayout layCode;
    @BindView(R.id.lay_pwd)
    LinearLayout layPwd;
    @BindView(R.id.switch_type)
    TextView switchType;
    @BindView(R.id.register_tip)
    TextView registerTip;

    /**
     * Only created when the page is not skipped for an existing login, hence the null check in
     * onDestroy.
     */
    private CountDownTimer timer;
    /**
     * Decides which input layout is shown and which presenter call the login button makes.
     */
    private boolean isPwdLogin = false;
    /**
     * True only while a WeChat code is being logged in; other login starts clear it, and
     * onLoginFail reads it to decide whether to show a message.
     */
    private boolean isWeChatLogin = false;

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_login;
    }

    @Override
    public void initWidget() {
        // Returns before super.initWidget(), so when a session exists none of the setup below runs
        // and this page closes straight away.
        if (LocalConfig.getInstance().isLogin()) {
            // 已登录：封禁账号进入封禁说明，其它直接进入首页
            startActivity(new Intent(this, LocalConfig.getInstance().isUserBan() ? BanExplainActivity.class : MainActivity.class));
            finish();
            return;
        }
        super.initWidget();
        setTitle("登录");
        pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        showRegisterTip();
        // Sixty-second countdown with one-second ticks; the remaining time is shown in whole
        // seconds, so 45,300 ms left displays as 重新获取45.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCode.setText("重新获取" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                sendCode.setClickable(true);
                sendCode.setText("重新获取");
            }
        };
        // Areas are downloaded only when none are cached.
        if (LocalConfig.getInstance().getAreasEntity() == null) {
            getPresenter().getAreas();
        }
    }

    private void showRegisterTip() {
        // The register tip is shown only when the stored canRegister flag is false; with no stored
        // value it stays hidden.
        registerTip.setVisibility(LocalConfig.get().get("canRegister", true) ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.send_code, R.id.login, R.id.switch_type, R.id.forget, R.id.one_key, R.id.wechat, R.id.address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_code:
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    toast("请输入手机号");
                    return;
                }
                getPresenter().sendCode(phone.getText().toString());
                break;
            case R.id.login:
                isWeChatLogin = false;
                // An empty phone number only shows a toast; the break that follows leaves the
                // method with no request made.
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    toast("请输入手机号");
                } else if (isPwdLogin) {
                    if (TextUtils.isEmpty(pwd.getText().toString())) {
                        toast("请输入密码");
                        return;
                    }
                    getPresenter().doPwdLogin(phone.getText().toString(), pwd.getText().toString());
                } else {
                    if (TextUtils.isEmpty(code.getText().toString())) {
                        toast("请输入验证码");
                        return;
                    }
                    getPresenter().doLogin(phone.getText().toString(), code.getText().toString());
                }
                break;
            case R.id.switch_type:
                // Each tap flips the mode and swaps the two input layouts.
                isPwdLogin = !isPwdLogin;
                layPwd.setVisibility(isPwdLogin ? View.VISIBLE : View.GONE);
                layCode.setVisibility(isPwdLogin ? View.GONE : View.VISIBLE);
                switchType.setText(isPwdLogin ? "验证码登录" : "密码登录");
                break;
            case R.id.forget:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.one_key:
                oneKeyLogin();
                break;
            case R.id.wechat:
                weChatAuth(this);
                break;
            case R.id.address:
                startActivity(new Intent(this, RequestAddressActivity.class));
                break;
        }
    }

    private void oneKeyLogin() {
        isWeChatLogin = false;
        // 运营商一键登录 SDK 取号，取到的 token 交给服务器登录
        new com.mobile.auth.gatewayauth.token.a(this, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String token) {
                // Both results are moved onto the main thread with runOnUiThread before the
                // presenter is called or a toast is shown.
                runOnUiThread(() -> getPresenter().doOneKeyLogin(token));
            }

            @Override
            public void onTokenFailed(String msg) {
                runOnUiThread(() -> toast("一键登录失败：" + msg));
            }
        }).getLoginToken(5000);
    }

    /**
     * 微信授权，授权码由 WeChatLoginEvent 带回
     */
    public static void weChatAuth(Activity activity) {
        // Being static, it can be called from any activity; it stops with a toast when WeChat is
        // not installed.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "WX_APP_ID_PLACEHOLDER", false);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(MApplication.context, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wx_login_jufou";
        api.sendReq(req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WeChatLoginEvent(WeChatLoginEvent event) {
        // Marks the WeChat path so that a failure reported later gets a toast here.
        isWeChatLogin = true;
        getPresenter().doWeChatLogin(event.code);
    }

    @Override
    public void onSendCodeSuccess() {
        code.requestFocus();
        // The send button stays unclickable until the countdown's onFinish makes it clickable
        // again.
        timer.start();
        sendCode.setClickable(false);
        toast("验证码已发送，请注意查收");
    }

    @Override
    public void onLoginSuccess(LoginEntity loginInfo) {
        // The push id is saved only when onLogin returns true, meaning the user was logged in and
        // is not banned.
        if (onLogin(this, loginInfo)) {
            getPresenter().savePushId(JPushInterface.getRegistrationID(this));
        }
        // Areas are refreshed on the server's flag even for a banned user, since this check does
        // not depend on onLogin.
        if (loginInfo.appConfig != null && loginInfo.appConfig.isUpdateAreas) {
            getPresenter().getAreas();
        }
    }

    @Override
    public void onGetAreasSuccess(List<AreasEntity> areas) {
        // The list is stored as one JSON string.
        LocalConfig.getInstance().setAreasEntity(new Gson().toJson(areas));
    }

    @Override
    public void onLoginFail(int type, String account) {
        // 微信登录失败时 presenter 不提示，这里显示原因
        if (isWeChatLogin) {
            toast(TextUtils.isEmpty(account) ? "微信登录失败" : account);
        }
    }

    @Override
    public void onError(String string) {
        // A failed request re-reads the canRegister flag to update the tip; the message itself is
        // not shown here.
        showRegisterTip();
    }

    @Override
    public boolean isRegisterEvent() {
        // Returns true; the @Subscribe handler above receives events only while the page is
        // registered with EventBus.
        return true;
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 保存登录信息并进入下一页：未绑定手机号的微信账号先绑定手机号，封禁账号进入封禁说明，
     * 新账号完善资料，其它进入首页
     *
     * @return 是否已登录且未被封禁
     */
    public static boolean onLogin(Activity activity, LoginEntity loginInfo) {
        // With no user in the result, nothing is stored and false is returned.
        UserEntity user = loginInfo.user;
        if (user == null) {
            return false;
        }
        // An account without a mobile number opens WeChatBindActivity with its unionid; nothing is
        // stored and this page is not finished.
        if (TextUtils.isEmpty(user.mobile)) {
            Intent intent = new Intent(activity, WeChatBindActivity.class);
            intent.putExtra(WeChatBindActivity.UNIONID, user.unionid);
            activity.startActivity(intent);
            return false;
        }
        // An empty token keeps whatever token was stored before.
        if (!TextUtils.isEmpty(user.token)) {
            LocalConfig.getInstance().setToken(user.token);
        }
        LocalConfig.getInstance().setUserInfo(new Gson().toJson(user));
        if (loginInfo.appConfig != null) {
            LocalConfig.getInstance().setAppConfig(new Gson().toJson(loginInfo.appConfig));
        }
        LocalConfig.getInstance().setLogin(true);
        // Both status values "ban" and "forever" count as banned.
        boolean isBan = TextUtils.equals(user.userStatus, "ban") || TextUtils.equals(user.userStatus, "forever");
        LocalConfig.getInstance().setUserBan(isBan);
        Intent intent;
        if (isBan) {
            intent = new Intent(activity, BanExplainActivity.class);
            intent.putExtra(BanExplainActivity.USERENTITY, user);
        } else {
            if (loginInfo.groupIdList != null) {
                // The group ids become push tags with sequence 1; the HashSet drops duplicate ids.
                JPushInterface.setTags(activity, 1, new HashSet<>(loginInfo.groupIdList));
            }
            // Example: a non-banned user with an empty nickName goes to PerfectInfoActivity and
            // true is returned; with a nickName and isWxNewUser false, the user goes to
            // MainActivity.
            intent = new Intent(activity, user.isWxNewUser || TextUtils.isEmpty(user.nickName)
                    ? PerfectInfoActivity.class : MainActivity.class);
        }
        activity.startActivity(intent);
        activity.finish();
        return !isBan;
    }
}
