/*
 * Shows the stored messages of one system-message session and turns a tap on a message into a jump
 * to another screen. initWidget reads the session passed in the intent, posts its unread count on
 * EventBus, resets that count to zero and saves it, then loads the session's messages from the
 * local database and scrolls to the end. A tap is routed by message type, and for system notices
 * by notice type or by an in-app route string. Toolbar clicks go through onViewClicked, which can
 * open help or a customer-service chat, call the service phone, or delete the session's messages.
 * The phone button depends on appConfig, which stays null until AboutPresenter reports back
 * through onGetAppSettingSuccess.
 */
package com.team.jufou.ui.activity.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.AboutContract;
import com.team.jufou.entity.AppConfig;
import com.team.jufou.entity.MessageInfo;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.event.UnReadeEvent;
import com.team.jufou.presenter.AboutPresenter;
import com.team.jufou.presenter.base.IBasePresenter;
import com.team.jufou.ui.activity.MainActivity;
import com.team.jufou.ui.activity.WebViewActivity;
import com.team.jufou.ui.activity.center.AuthenticationActivity;
import com.team.jufou.ui.activity.center.OpenWalletActivity;
import com.team.jufou.ui.activity.center.WalletActivity;
import com.team.jufou.ui.activity.market.ClassifyActivity;
import com.team.jufou.ui.activity.market.GoodsDetailsActivity;
import com.team.jufou.ui.activity.market.GoodsReleaseActivity;
import com.team.jufou.ui.activity.market.GoodsSearchActivity;
import com.team.jufou.ui.activity.market.ShopDetailsActivity;
import com.team.jufou.ui.adapter.SystemMessageAdapter;
import com.team.jufou.ui.widget.SystemMenuPopWindow;
import com.team.jufou.ui.widget.TipDialog;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.RouteUtils;
import com.team.jufou.utils.Utils;
import com.team.jufou.utils.config.LocalConfig;

import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class SystemMessageActivity extends BaseActivity<AboutPresenter> implements AboutContract.IAboutView  {

    @BindView(R.id.message_list)
    RecyclerView messageList;
    @BindView(R.id.phone)
    TextView phone;

    private SessionInfo sessionInfo;
    /**
     * Server app settings, filled only by onGetAppSettingSuccess; the phone button uses null here
     * to decide whether to fetch first.
     */
    private AppConfig appConfig;

    @Override
    public IBasePresenter initPresenter() {
        return new AboutPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // The sender must put the session under the key "sessionInfo"; the same key is used when
        // this screen opens ChatActivity.
        sessionInfo = (SessionInfo) getIntent().getSerializableExtra("sessionInfo");
        // On a missing session the method returns before the list gets an adapter, so no messages
        // are loaded and taps on items do nothing.
        if (sessionInfo==null){
            toast("未查询到该会话");
            return;
        }
        // The phone button is hidden when the locally cached config has an empty service phone.
        phone.setVisibility(TextUtils.isEmpty( LocalConfig.getInstance().getAppConfig().servicePhone) ? View.GONE:View.VISIBLE);

        // The count is posted before it is zeroed so the event carries the number being cleared;
        // the zeroed session is then written back through LiteOrmDBUtil.insert.
        EventBus.getDefault().post(new UnReadeEvent(sessionInfo.unReadNum));
        sessionInfo.unReadNum = 0;
        LiteOrmDBUtil.insert(sessionInfo);

        messageList.setLayoutManager(new LinearLayoutManager(this));
        SystemMessageAdapter adapter = new SystemMessageAdapter();
        messageList.setAdapter(adapter);
        // The listener is set before the data is added. The first switch picks the target by
        // message type, and types not listed are ignored.
        adapter.setOnItemClickListener(info -> {
            switch (info.messageType){
                case MessageInfo.MessageType.GROUP:  //群聊
                    // Group type 2 goes to one review screen and every other group type goes to
                    // the other; both receive the apply id.
                    if (info.group.type==2){
                        Intent intent = new Intent(this,ExamineAddGroupActivity.class);
                        intent.putExtra("applyId",info.group.applyId);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(this,ExamineCodeAddActivity.class);
                        intent.putExtra("applyId",info.group.applyId);
                        startActivity(intent);
                    }
                    break;
                case MessageInfo.MessageType.CARD: //添加好友
                    Intent intent = new Intent(this,FriendApplicationActivity.class);
                    // The card's numeric userId is turned into a String and sent under the key
                    // "applyId".
                    intent.putExtra("applyId",""+info.card.userId);
                    startActivity(intent);
                    break;
                case MessageInfo.MessageType.SYSTEM:  //系统消息
                    switch (info.system.noticeType){
                        case 15:
                        case 17:
                            Intent intent1 = new Intent(this, WebViewActivity.class);
                            // For example, a notice with id "42" opens h5Domain +
                            // "/#/app/feedbackDetail?id=42".
                            intent1.putExtra(WebViewActivity.H5URL, LocalConfig.getInstance().getAppConfig().h5Domain+"/#/app/feedbackDetail?id="+info.system.id);
                            intent1.putExtra(WebViewActivity.TITLE, "反馈详情");
                            intent1.putExtra(WebViewActivity.SHOWMENU, false);
                            startActivity(intent1);
                            break;
                        case 1:
                        case 2:
                        case 3:
                        case 13:
                        case 14:
                            startActivity(new Intent(this,WalletActivity.class));
                            break;
                        case 0:  //链接
                            // An empty id returns from the listener, so nothing opens.
                            if (TextUtils.isEmpty(info.system.id)) return;
                            // Any id containing "http" is taken as a full web address and shown
                            // with the notice title. Anything else is read as an in-app route.
                            if (info.system.id.contains("http")){
                                Intent intent2 = new Intent(this, WebViewActivity.class);
                                intent2.putExtra(WebViewActivity.H5URL, info.system.id);
                                intent2.putExtra(WebViewActivity.TITLE, info.system.title);
                                startActivity(intent2);
                            }else {
                                // The text before the first "?" picks the screen, and RouteUtils
                                // parses the query into params. For example, "goodsDetail?id=7"
                                // selects the goodsDetail case with params id=7, which opens
                                // GoodsDetailsActivity with goodsId 7 as an int.
                                Map<String, Object> params = RouteUtils.getUrlParams(info.system.id);
                                switch (info.system.id.split("\\?")[0]) {
                                    case "goodsList": //商品列表
                                        Intent intent3 = new Intent(this, GoodsSearchActivity.class);
                                        if (params.containsKey("firstCategoryId"))  //分类id
                                            intent3.putExtra("firstId", Objects.requireNonNull(params.get("firstCategoryId")).toString());
                                        startActivity(intent3);
                                        break;
                                    case "goodsCategoryList": //分类列表
                                        startActivity(new Intent(this,ClassifyActivity.class));
                                        break;
                                    case "goodsDetail": //商品详情
                                        Intent intent6 = new Intent(this, GoodsDetailsActivity.class);
                                        // A route without id makes requireNonNull throw
                                        // NullPointerException, and a non-integer id makes
                                        // parseInt throw NumberFormatException. The storeDetail
                                        // case below does the same with userId.
                                        intent6.putExtra("goodsId", Integer.parseInt(Objects.requireNonNull(params.get("id")).toString())); //商品ID
                                        startActivity(intent6);
                                        break;
                                    case "storeDetail": //店铺主页
                                        Intent intent7 = new Intent(this, ShopDetailsActivity.class);
                                        intent7.putExtra("userId", Integer.parseInt(Objects.requireNonNull(params.get("userId")).toString())); //用户ID
                                        startActivity(intent7);
                                        break;
                                    case "saveGoods": //发布
                                        // Publishing needs an opened wallet first and real-name
                                        // auth second. Each unmet check shows a TipDialog and
                                        // returns, so GoodsReleaseActivity opens only when both
                                        // flags are true.
                                        if (!LocalConfig.getInstance().getUserInfo().isPayWallet) { //未开通钱包
                                            TipDialog dialog =new TipDialog(this);
                                            dialog.setOnDialogClickListener(() -> {
                                                startActivity(new Intent(this, OpenWalletActivity.class));
                                                // In the wallet dialog, confirming opens
                                                // OpenWalletActivity and closes the dialog.
                                                dialog.dismiss();
                                            });
                                            dialog.show("提示", "请先开通钱包功能", "暂不", "立即开通");
                                            return;
                                        }
                                        if (!LocalConfig.getInstance().getUserInfo().isRealNameAuth) {
                                            TipDialog dialog =new TipDialog(this);
                                            dialog.setOnDialogClickListener(() -> {
                                                startActivity(new Intent(this, AuthenticationActivity.class));
                                            });
                                            dialog.show("提示", "未实名认证，请先进行实名认证", "暂不", "去实名");
                                            return;
                                        }
                                        startActivity(new Intent(this,GoodsReleaseActivity.class));
                                        break;
                                    case "myInfo": //我的信息
                                        Intent intent4 = new Intent(this, MainActivity.class);
                                        // MainActivity receives position 3 in the "position"
                                        // extra.
                                        intent4.putExtra("position", 3);
                                        startActivity(intent4);
                                        break;
                                    case "myBalance": //钱包
                                        startActivity(new Intent(this,WalletActivity.class));
                                        break;
                                    case "helpCenter": //帮助中心
                                        Intent intent8 = new Intent(this, WebViewActivity.class);
                                        intent8.putExtra(WebViewActivity.H5URL, LocalConfig.getInstance().getAppConfig().h5Domain+"/#/app/helper");
                                        intent8.putExtra(WebViewActivity.TITLE, "帮助中心");
                                        startActivity(intent8);
                                        break;
                                    case "helperDetail": //帮助详情
                                        Intent intent9 = new Intent(this, WebViewActivity.class);
                                        // The help detail URL takes the route's id param, and
                                        // requireNonNull throws if that param is absent.
                                        intent9.putExtra(WebViewActivity.H5URL, LocalConfig.getInstance().getAppConfig().h5Domain+"/#/app/helperDetail?id="+Objects.requireNonNull(params.get("id")).toString());
                                        intent9.putExtra(WebViewActivity.TITLE, "帮助中心");
                                        startActivity(intent9);

                                    default:
                                        break;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    break;
            }
        });
        // Loads every message stored for this session id through LiteOrmDBUtil.getSystemMessage.
        adapter.addData(LiteOrmDBUtil.getSystemMessage(sessionInfo.id));

        LinearLayoutManager layoutManager = ((LinearLayoutManager)Objects.requireNonNull(messageList.getLayoutManager()));
        // Scrolls to the last adapter position so the end of the list is in view.
        layoutManager.scrollToPositionWithOffset(adapter.getItemCount()-1,0);
    }

    /**
     * All five toolbar views land here. The binding class wraps each listener in Butter Knife's
     * debouncing listener.
     */
    @OnClick({R.id.back, R.id.phone, R.id.chat, R.id.help,R.id.menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.menu:
                SystemMenuPopWindow window = new SystemMenuPopWindow(this);
                window.setOnMenuClickListener(() -> {
                    // Confirming the menu deletes this session's stored messages and closes the
                    // screen. The null check covers the case where initWidget found no session.
                    if (sessionInfo != null) LiteOrmDBUtil.deleteMessageBySessionId(sessionInfo.id);
                    finish();
                });
                window.show(messageList,getWindow());
                break;
            case R.id.phone:
                // The first tap only requests the settings, and onGetAppSettingSuccess then does
                // the call-or-dialog step. Later taps reuse the cached appConfig.
                if (appConfig==null) {
                    getPresenter().getAppSetting();
                    return;
                }
                if (appConfig.isServiceTime) {
                    // The number dialed comes from LocalConfig's cached config, not from the
                    // fetched appConfig.
                    Utils.callPhone(this, LocalConfig.getInstance().getAppConfig().servicePhone);
                }else {
                    TipDialog dialog =new TipDialog(this);
                    dialog.setOnDialogClickListener(() -> {
                        // Outside service time, confirming looks up the customer-service session
                        // with getSessionInfo(-1, 0). If none is stored, it creates one with toId
                        // -1 for the current user and inserts it before opening ChatActivity.
                        SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(-1,0);
                        if (sessionInfo==null) {
                            sessionInfo = new SessionInfo();
                            sessionInfo.toId = -1;
                            sessionInfo.header = "";
                            sessionInfo.name = "在线客服";
                            sessionInfo.sessionType = SessionInfo.SINGLE;
                            sessionInfo.latelyTime = System.currentTimeMillis();
                            sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                            LiteOrmDBUtil.insert(sessionInfo);
                        }
                        Intent intent = new Intent(this,ChatActivity.class);
                        intent.putExtra("sessionInfo",sessionInfo);
                        startActivity(intent);
                    });
                    dialog.show("提示", appConfig.servicePhoneMsg, "取消", "提交留言");
                }
                break;
            case R.id.chat:
                // Same lookup-or-create of the customer-service session as the phone dialog,
                // without any service-time check.
                SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(-1,0);
                if (sessionInfo==null) {
                    sessionInfo = new SessionInfo();
                    sessionInfo.toId = -1;
                    sessionInfo.header = "";
                    sessionInfo.name = "在线客服";
                    sessionInfo.sessionType = SessionInfo.SINGLE;
                    sessionInfo.latelyTime = System.currentTimeMillis();
                    sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                    LiteOrmDBUtil.insert(sessionInfo);
                }
                Intent intent = new Intent(this,ChatActivity.class);
                intent.putExtra("sessionInfo",sessionInfo);
                startActivity(intent);

                break;
            case R.id.help:
                Intent intent2 = new Intent(this, WebViewActivity.class);
                intent2.putExtra(WebViewActivity.H5URL, LocalConfig.getInstance().getAppConfig().h5Domain+"/#/app/helper");
                intent2.putExtra(WebViewActivity.TITLE, "帮助中心");
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    @Override
    public int getResId() {
        return R.layout.activity_system_message;
    }

    @Override
    public void onGetAppSettingSuccess(AppConfig appConfig) {
        this.appConfig = appConfig;
        if (appConfig.isServiceTime) {
            Utils.callPhone(this, LocalConfig.getInstance().getAppConfig().servicePhone);
        }else {
            TipDialog dialog =new TipDialog(this);
            dialog.setOnDialogClickListener(() -> {
                SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(-1,0);
                if (sessionInfo==null) {
                    sessionInfo = new SessionInfo();
                    sessionInfo.toId = -1;
                    sessionInfo.header = "";
                    sessionInfo.name = "在线客服";
                    sessionInfo.sessionType = SessionInfo.SINGLE;
                    sessionInfo.latelyTime = System.currentTimeMillis();
                    sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                    LiteOrmDBUtil.insert(sessionInfo);
                }
                Intent intent = new Intent(this,ChatActivity.class);
                intent.putExtra("sessionInfo",sessionInfo);
                startActivity(intent);
            });
            dialog.show("提示", appConfig.servicePhoneMsg, "取消", "提交留言");
        }
    }
}
