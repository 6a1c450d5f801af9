/*
 * Shows why the account is banned and offers next steps: appealing, cashing out a remaining
 * balance, or reading the usage rules. The mode depends on whether a UserEntity arrived in the
 * intent. With one, the back button simply closes the screen. Without one, user status is fetched
 * from the presenter, and the back button instead asks the user to confirm logging out. Both paths
 * end in initData, which fills the views from userEntity. onResume refetches status once setup has
 * run, so returning to the screen refreshes flags such as isAppeal.
 */
package com.team.jufou.ui.activity.center;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.base.MApplication;
import com.team.jufou.contract.BanExplainContract;
import com.team.jufou.entity.UserEntity;
import com.team.jufou.im.IMSClientBootstrap;
import com.team.jufou.presenter.BanExplainPresenter;
import com.team.jufou.ui.activity.LoginActivity;
import com.team.jufou.ui.activity.WebViewActivity;
import com.team.jufou.ui.widget.TipDialog;
import com.team.jufou.utils.ImageLoaderUtil;
import com.team.jufou.utils.config.LocalConfig;

public class BanExplainActivity extends BaseActivity<BanExplainPresenter> implements BanExplainContract.IBanExplainView {
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.reason)
    TextView reason;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.read)
    TextView read;
    @BindView(R.id.apply)
    TextView apply;
    @BindView(R.id.cash)
    TextView cash;
    @BindView(R.id.back)
    ImageView back;
    public final static String USERENTITY = "userEntity";

    private UserEntity userEntity;
    /**
     * isLogin picks what the back button does; isInit keeps onResume from requesting status before
     * initWidget has run.
     */
    private boolean isLogin = false;
    private boolean isInit = false;

    @Override
    public BanExplainPresenter initPresenter() {
        return new BanExplainPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_ban_explain;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isInit) {
            getPresenter().getUserStatus();
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        userEntity = (UserEntity) getIntent().getSerializableExtra(USERENTITY);
        SpannableStringBuilder textMessage = new SpannableStringBuilder();
        textMessage.append("建议认真阅读《账号使用规范》，以避免再次违规");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(BanExplainActivity.this, WebViewActivity.class);
                intent.putExtra(WebViewActivity.H5URL, "https://app.portal.example/#/app/news?type=accountUse");
                intent.putExtra(WebViewActivity.TITLE, "账号使用规范");
                intent.putExtra(WebViewActivity.SHOWMENU, false);
                startActivity(intent);
            }
        };
        // Offsets 6 to 14 cover the bracketed rules title within the message, so only that part is
        // clickable and tinted with the accent colour. LinkMovementMethod is what lets the
        // TextView deliver the span's click.
        textMessage.setSpan(clickableSpan, 6, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textMessage.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 6, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tip.setMovementMethod(LinkMovementMethod.getInstance());
        tip.setText(textMessage);

        // Set before either branch, so every later onResume refetches status.
        isInit = true;
        if (userEntity != null) {
            isLogin = true;
            back.setImageResource(R.mipmap.ic_back);
            initData();
        } else {
            isLogin = false;
            back.setImageResource(R.mipmap.ic_dialog_close);
            getPresenter().getUserStatus();
        }
    }

    private void initData() {
        ImageLoaderUtil.loadImageUser(this, userEntity.headImg, header);
        nickname.setText(userEntity.nickName);
        account.setText("聚号：" + userEntity.account);
        reason.setText(userEntity.reason);
        // A status of "ban" is shown as a timed ban with its end time and an appeal button. Any
        // other status is shown as permanent, with no appeal button.
        if (userEntity.userStatus.equals("ban")) {
            time.setText("至" + userEntity.banTime);
            apply.setVisibility(View.VISIBLE);
        } else {
            time.setText("永久封禁");
            apply.setVisibility(View.GONE);
        }

        // The cash entry shows only for a non-empty balance that parses above zero: "12.5" shows
        // it, while "0" or an empty string hides it.
        cash.setVisibility(TextUtils.isEmpty(userEntity.balance) ? View.GONE : Double.parseDouble(userEntity.balance) > 0 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.apply, R.id.back, R.id.cash, R.id.read})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.apply:
                intent = new Intent();
                // An appeal already on file opens its details instead of a new form. The personal
                // type is sent with group id 0.
                intent.setClass(this, userEntity.isAppeal ? UnsealDetailsActivity.class : ApplyUnsealActivity.class);
                intent.putExtra(ApplyUnsealActivity.TYPE, "personal");
                intent.putExtra(ApplyUnsealActivity.GROUPID, 0);
                startActivity(intent);
                break;
            case R.id.back:
                if (isLogin) {
                    finish();
                } else {
                    TipDialog dialog = new TipDialog(this);
                    // Logout runs only after the dialog's confirm callback fires, and local
                    // cleanup waits for the presenter's success callback.
                    dialog.setOnDialogClickListener(() -> {
                        getPresenter().doLoginOut();
                    });
                    dialog.show("提示", "确定退出登录？", "取消", "确定");
                }
                break;
            case R.id.cash:
                startActivity(new Intent(this, CashActivity.class));
                break;
            case R.id.read:
                Intent intent2 = new Intent(this, WebViewActivity.class);
                intent2.putExtra(WebViewActivity.H5URL, "https://app.portal.example/#/app/news?type=accountUse");
                intent2.putExtra(WebViewActivity.TITLE, "账号使用规范");
                intent2.putExtra(WebViewActivity.SHOWMENU, false);
                startActivity(intent2);
                break;
        }
    }

    @Override
    public void onGetUserStatusSuccess(UserEntity data) {
        // Replaces any user passed in the intent, so the refreshed status and flags drive initData
        // and later clicks.
        userEntity = data;
        initData();
    }

    @Override
    public void onLoginOutSuccess() {
        // The IM client is closed, the login flag, cached user and token are cleared, and push
        // tags are cleaned before MApplication.finishActivity is called and the login screen is
        // started.
        IMSClientBootstrap.getInstance().close(); //退出登录时停止 IM 推送机制
        LocalConfig.getInstance().setLogin(false);
        LocalConfig.getInstance().setUserInfo("");
        LocalConfig.getInstance().setToken("");
        JPushInterface.cleanTags(this, 0);
        MApplication.finishActivity();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
