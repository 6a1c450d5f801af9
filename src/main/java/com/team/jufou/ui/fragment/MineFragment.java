/*
 * Shows the signed-in user's avatar, nickname and account label, and sends taps on the profile
 * page's entries to other screens or dialogs. The presenter from initPresenter is asked for user
 * info when the widgets are first set up, and again on each later resume. onGetInfoSuccess is the
 * view callback that receives a loaded UserEntity; it stores the entity in LocalConfig and fills
 * the three bound views. onViewClicked is the one click handler for thirteen view ids, and two of
 * its branches read the user info that onGetInfoSuccess last stored.
 */
package com.team.jufou.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.team.jufou.R;
import com.team.jufou.base.BaseFragment;
import com.team.jufou.contract.MineContract;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.entity.UserEntity;
import com.team.jufou.presenter.MinePresenter;
import com.team.jufou.ui.activity.WebViewActivity;
import com.team.jufou.ui.activity.center.AuthenticationActivity;
import com.team.jufou.ui.activity.center.MyBuyActivity;
import com.team.jufou.ui.activity.center.MyCollectionActivity;
import com.team.jufou.ui.activity.center.MyReleaseActivity;
import com.team.jufou.ui.activity.center.MySaleActivity;
import com.team.jufou.ui.activity.center.OpenWalletActivity;
import com.team.jufou.ui.activity.center.SecuritySettingActivity;
import com.team.jufou.ui.activity.center.SettingActivity;
import com.team.jufou.ui.activity.center.UserInfoActivity;
import com.team.jufou.ui.activity.center.WalletActivity;
import com.team.jufou.ui.activity.chat.ChatActivity;
import com.team.jufou.ui.widget.ShareCodeDialog;
import com.team.jufou.ui.widget.TipDialog;
import com.team.jufou.utils.ImageLoaderUtil;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.config.LocalConfig;

import java.util.Objects;

/**
 * Implements the view side of MineContract; the header, nickname and account fields below are
 * assigned by MineFragment_ViewBinding, not by this class.
 */
public class MineFragment extends BaseFragment<MinePresenter> implements MineContract.IMineView {


    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.account)
    TextView account;
    /**
     * Becomes true once initWidget has run; until then onResume skips the fetch, so the first load
     * is started from initWidget and every later resume refreshes the profile.
     */
    private boolean isInit = false;

    @Override
    public MinePresenter initPresenter() {
        return new MinePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isInit){
            getPresenter().getInfo();
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The flag is set before the first fetch, so any resume after this point reloads the card,
        // for example on returning from one of the screens opened below.
        isInit = true;
        getPresenter().getInfo();
    }

    /**
     * Each id here must also be wired in MineFragment_ViewBinding; a case added to the switch
     * without its id in this list never receives clicks.
     */
    @OnClick({R.id.lay_info, R.id.wallet, R.id.security_setting, R.id.lay_collection, R.id.lay_authentication, R.id.code, R.id.release, R.id.sell, R.id.buy, R.id.lay_help, R.id.lay_customer, R.id.lay_more_setting, R.id.lay_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_info:
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.wallet:
                startActivity(new Intent(getActivity(), WalletActivity.class));
                break;
            case R.id.security_setting:
                //安全设置
                startActivity(new Intent(getActivity(), SecuritySettingActivity.class));
                break;
            case R.id.lay_collection:
                //我的收藏
                startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                break;
            case R.id.lay_authentication:
                //身份认证
                if(!LocalConfig.getInstance().getUserInfo().isPayWallet){
                    TipDialog dialog = new TipDialog(Objects.requireNonNull(getActivity()));
                    // The confirm callback opens the wallet screen and then closes the dialog.
                    dialog.setOnDialogClickListener(() -> {
                        startActivity(new Intent(getActivity(), OpenWalletActivity.class));
                        dialog.dismiss();
                    });
                    dialog.show("提示", "请先开通钱包功能", "暂不", "立即开通");
                    return;
                }
                startActivity(new Intent(getActivity(), AuthenticationActivity.class));
                break;
            case R.id.code:
                //分享二维码
                ShareCodeDialog dialog = new ShareCodeDialog(getActivity());
                dialog.show();
                break;
            case R.id.release:
                //我发布的
                startActivity(new Intent(getActivity(), MyReleaseActivity.class));
                break;
            case R.id.sell:
                //我出售的
                startActivity(new Intent(getActivity(), MySaleActivity.class));
                break;
            case R.id.buy:
                //我购买的
                startActivity(new Intent(getActivity(), MyBuyActivity.class));
                break;
            case R.id.lay_help:
                //帮助中心
                Intent help = new Intent(getActivity(), WebViewActivity.class);
                // The help page URL is the configured h5Domain with a hash route appended, opened
                // in WebViewActivity under its own title.
                help.putExtra(WebViewActivity.H5URL, LocalConfig.getInstance().getAppConfig().h5Domain + "/#/app/helper");
                help.putExtra(WebViewActivity.TITLE, "帮助中心");
                startActivity(help);
                break;
            case R.id.lay_customer:
                //在线客服
                SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(-1L, 0);
                if(sessionInfo == null){
                    sessionInfo = new SessionInfo();
                    sessionInfo.toId = -1L;
                    sessionInfo.header = "";
                    sessionInfo.name = "在线客服";
                    sessionInfo.sessionType = SessionInfo.SINGLE;
                    // Stamping the current time and the stored user's id ties the new session to
                    // this account.
                    sessionInfo.latelyTime = System.currentTimeMillis();
                    sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                    LiteOrmDBUtil.insert(sessionInfo);
                }
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                // The session object itself travels in the intent, so ChatActivity receives either
                // the found record or the new one.
                intent.putExtra("sessionInfo", sessionInfo);
                startActivity(intent);
                break;
            case R.id.lay_more_setting:
                //更多设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.lay_feedback:
                //我的反馈
                Intent feedBack = new Intent(getActivity(), WebViewActivity.class);
                feedBack.putExtra(WebViewActivity.H5URL, LocalConfig.getInstance().getAppConfig().h5Domain + "/#/app/feedbackList");
                feedBack.putExtra(WebViewActivity.TITLE, "我的反馈");
                // Unlike the help page, the feedback page is opened with the web view's menu
                // hidden.
                feedBack.putExtra(WebViewActivity.SHOWMENU, false);
                startActivity(feedBack);
                break;
        }
    }

    @Override
    public void onGetInfoSuccess(UserEntity info) {
        // Storing the info as JSON before updating the views keeps later getUserInfo reads, such
        // as isPayWallet and id in onViewClicked, in step with what is shown.
        LocalConfig.getInstance().setUserInfo(new Gson().toJson(info));
        ImageLoaderUtil.loadImageUser(getActivity(), info.headImg, header);
        nickname.setText(info.nickName);
        // The account is shown behind a fixed label; for example, account 1001 is displayed as
        // 聚号：1001.
        account.setText("聚号：" + info.account);
    }

    @Override
    public int getResId() {
        // Layout for this fragment; it must contain every id that MineFragment_ViewBinding looks
        // up.
        return R.layout.fragment_mine;
    }
}
