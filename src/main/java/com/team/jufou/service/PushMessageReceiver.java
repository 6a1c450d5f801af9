/*
 * Turns push-library callbacks into the app's notifications and screen changes. Custom messages
 * that arrive while the app is in the background become local notifications that open a chat with
 * the sender. If no single-chat session record exists for that sender, one is created and stored
 * first. Taps on pushed notifications are routed by their event field to the matching screen, but
 * only while a user is logged in. Each tag operation that fails with code 6002 or 6014 schedules
 * one setTags retry three seconds later. The notification manager and large icon are loaded on the
 * first background message and reused; the other callbacks only log or defer to the base class.
 */
package com.team.jufou.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.team.jufou.R;
import com.team.jufou.base.MApplication;
import com.team.jufou.entity.PushEntity;
import com.team.jufou.entity.PushMessageEntity;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.ui.activity.MainActivity;
import com.team.jufou.ui.activity.WebViewActivity;
import com.team.jufou.ui.activity.center.WalletActivity;
import com.team.jufou.ui.activity.chat.ChatActivity;
import com.team.jufou.ui.activity.chat.ExamineAddGroupActivity;
import com.team.jufou.ui.activity.chat.ExamineCodeAddActivity;
import com.team.jufou.ui.activity.chat.FriendApplicationActivity;
import com.team.jufou.ui.activity.chat.SystemMessageActivity;
import com.team.jufou.ui.activity.market.ClassifyActivity;
import com.team.jufou.ui.activity.market.GoodsDetailsActivity;
import com.team.jufou.ui.activity.market.GoodsReleaseActivity;
import com.team.jufou.ui.activity.market.GoodsSearchActivity;
import com.team.jufou.ui.activity.market.ShopDetailsActivity;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.RouteUtils;
import com.team.jufou.utils.config.LocalConfig;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * Description:接收推送消息
 *
 */
public class PushMessageReceiver extends JPushMessageReceiver {

    /**
     * Log tag used by every callback in this receiver.
     */
    private static final String TAG = "PushMessageReceiver";


    /**
     * Stays null until the first background custom message arrives. After that it is reused, so
     * the null check in onMessage is also the one-time setup point.
     */
    private NotificationManager mNotificationManager;
    /**
     * Decoded in the same null-check block as the manager, so the icon resource is read once per
     * receiver instance. Both the channel and pre-channel builders use it as the large icon.
     */
    Bitmap LargeBitmap = null;

    /**
     * Nothing is shown while MApplication.isRunInBackground is false. In that case the message is
     * only logged.
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
        if (MApplication.isRunInBackground) {
            // This single check guards both fields, so they are always set together.
            if (mNotificationManager == null) {
                mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                LargeBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon);//获取应用图标
            }
            //接收推送消息
            PushMessageEntity pushMessageEntity = new Gson().fromJson(customMessage.extra, PushMessageEntity.class);
            // Gson returns null for a null or empty extra, so such a message is dropped before any
            // database or notification work.
            if (pushMessageEntity == null) return;
            //获取当前会话信息
            SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(Long.parseLong(pushMessageEntity.fUserId), 0);
            // The second argument 0 selects single-chat sessions, matching the 1 used for groups
            // in onNotifyMessageOpened. A missing record is built from the payload's sender
            // fields, tied to the logged-in user's id and persisted, so the chat screen always
            // gets a session. A non-numeric fUserId makes Long.parseLong throw, and the method
            // ends before any notification is shown.
            if (sessionInfo == null) {
                sessionInfo = new SessionInfo();
                sessionInfo.toId = Long.parseLong(pushMessageEntity.fUserId);
                sessionInfo.header = pushMessageEntity.friendHead;
                sessionInfo.name = pushMessageEntity.friendName;
                sessionInfo.sessionType = SessionInfo.SINGLE;
                sessionInfo.latelyTime = System.currentTimeMillis();
                sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                LiteOrmDBUtil.insert(sessionInfo);
            }
            //跳转聊天界面
            Intent intent = new Intent(context, ChatActivity.class);
            // The session travels as a Serializable inside a Bundle under the key "sessionInfo",
            // so SessionInfo must stay Serializable.
            Bundle bundle = new Bundle();
            bundle.putSerializable("sessionInfo", sessionInfo);
            intent.putExtras(bundle);
            // The request code is the sender id, so each sender gets a distinct PendingIntent.
            // FLAG_UPDATE_CURRENT refreshes the extras of an existing one with the latest session.
            // fUserId must also fit in an int here: a value such as 3000000000 passes
            // Long.parseLong above but makes Integer.parseInt throw.
            PendingIntent pi = PendingIntent.getActivity(context, Integer.parseInt(pushMessageEntity.fUserId), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // From Android 8.0 a notification must belong to a channel. Creating a channel whose
            // id already exists leaves it in place, so calling this on every message works.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String id = "jufou";
                String name = "官方";
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel mChannel = new NotificationChannel(id, name, importance);
                mNotificationManager.createNotificationChannel(mChannel);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, id);
                builder.setContentTitle("聚否").setContentText(customMessage.message)
                        .setTicker(customMessage.message)
                        .setWhen(System.currentTimeMillis()).setSmallIcon(R.mipmap.icon).setLargeIcon(LargeBitmap)
                        .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND)
                        .setAutoCancel(true);
                builder.setContentIntent(pi);
                // The notification id is the sender id, so a new message from the same sender
                // replaces the earlier entry. Different senders show separately.
                mNotificationManager.notify(Integer.parseInt(pushMessageEntity.fUserId), builder.build());
            } else {
                // The pre-channel path uses the platform builder and R.mipmap.ic_launcher as the
                // small icon, unlike the R.mipmap.icon used above.
                Notification.Builder builder = new Notification.Builder(context);
                builder.setContentTitle("聚否").setContentText(customMessage.message)
                        .setTicker(customMessage.message)
                        .setWhen(System.currentTimeMillis()).setSmallIcon(R.mipmap.ic_launcher).setLargeIcon(LargeBitmap)
                        .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND)
                        .setAutoCancel(true);
                builder.setContentIntent(pi);
                mNotificationManager.notify(Integer.parseInt(pushMessageEntity.fUserId), builder.build());
            }
        }
    }

    /**
     * Only logs. The library itself displays these notifications; taps are handled in
     * onNotifyMessageOpened.
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageArrived] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onRegister(Context context, String s) {
        Log.e(TAG, "[onRegister] " + s);
    }

    @Override
    public void onConnected(Context context, boolean b) {
        Log.e(TAG, "[onConnected] " + b);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.e(TAG, "[onTagOperatorResult] " + jPushMessage.toString());
        // Only these two codes trigger a retry. Any other error, or success, is just logged and
        // passed to the base class.
        if (jPushMessage.getErrorCode() == 6002 || jPushMessage.getErrorCode() == 6014) {
            // The delay comes from an RxJava timer whose subscription is not kept, so a scheduled
            // retry cannot be cancelled. The retry reuses the same tag set with sequence number 1.
            Observable.timer(3, TimeUnit.SECONDS).subscribe(aLong -> {
                JPushInterface.setTags(context, 1, jPushMessage.getTags());
            });
        }
        // The base class is notified right away; it does not wait for the scheduled retry.
        super.onTagOperatorResult(context, jPushMessage);
    }

    //校验标签结果
    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Only defers to the base class; there is no app-side handling.
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    //别名改变结果
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // Only defers to the base class; alias results are not acted on here.
        super.onAliasOperatorResult(context, jPushMessage);
    }

    //手机号码改变结果
    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        // Only defers to the base class.
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    //通知设置结果
    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        // Logs whether notifications are enabled and the source code of the check, after the base
        // class has run.
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    /**
     * Runs on a notification tap. Every startActivity here uses FLAG_ACTIVITY_NEW_TASK because the
     * receiver's context is not an Activity.
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageOpened] " + notificationMessage);
        //1.如果用户处于未登录状态,不予处理
        if (!LocalConfig.getInstance().isLogin()) return;
        //解析推送信息
        PushEntity pushMessageEntity = new Gson().fromJson(notificationMessage.notificationExtras, PushEntity.class);
        //2.根据推送信息跳转到指定的页面,并清除目标之上的activity(确保唯一性)
        switch (pushMessageEntity.event) {
            case "ADMIN_PUSH"://运营端消息推送
                //判断是跳转h5的地址还是跳转原生路由
                if (pushMessageEntity.targetId.contains("http")) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra(WebViewActivity.H5URL, pushMessageEntity.targetId);
                    intent.putExtra(WebViewActivity.TITLE, notificationMessage.notificationTitle);
                    // CLEAR_TOP removes activities above an existing web view instance in the
                    // task, as the existing comment above the switch intends.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                } else {
                    //跳转原生
                    Map<String, Object> param = RouteUtils.getUrlParams(pushMessageEntity.targetId);
                    // Keeps the part before the first '?'. For example, "goodsDetail?id=12" gives
                    // "goodsDetail"; a target with no '?' is used whole.
                    String url = pushMessageEntity.targetId.split("\\?")[0];
                    // Stays -1 for any unrecognised route, which then matches no case below and
                    // opens nothing.
                    int type = -1;
                    switch (url) {
                        case "goodsList":
                            type = 0;
                            break;
                        case "goodsCategoryList":
                            type = 1;
                            break;
                        case "myInfo":
                            type = 2;
                            break;
                        case "myBalance":
                            type = 3;
                            break;
                        case "goodsDetail":
                            type = 4;
                            break;
                        case "storeDetail":
                            type = 5;
                            break;
                        case "saveGoods":
                            type = 6;
                            break;
                        case "helpCenter":
                            type = 7;
                            break;
                        case "helperDetail":
                            type = 8;
                            break;
                    }
                    switch (type) {
                        case 0: {
                            Intent intent = new Intent(context, GoodsSearchActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The category filter is optional. Without it the search screen opens
                            // with no firstId extra.
                            if (param.containsKey("firstCategoryId"))
                                intent.putExtra("firstId", Objects.requireNonNull(param.get("firstCategoryId")).toString());
                            context.startActivity(intent);
                        }
                        break;
                        case 1: {
                            context.startActivity(new Intent(context, ClassifyActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                        break;
                        case 2: {
                            Intent intent = new Intent(context, MainActivity.class);
                            //判断tab的传值,定位到"我的"
                            intent.putExtra("position", 3);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                        break;
                        case 3: {
                            context.startActivity(new Intent(context, WalletActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                        break;
                        case 4: {

                            Intent intent = new Intent(context, GoodsDetailsActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The id parameter is required: a missing key makes requireNonNull
                            // throw, and a non-integer value makes parseInt throw.
                            intent.putExtra("goodsId", Integer.parseInt(Objects.requireNonNull(param.get("id")).toString()));
                            context.startActivity(intent);
                        }
                        break;
                        case 5: {

                            Intent intent = new Intent(context, ShopDetailsActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Same rule as the goods case: userId must be present and
                            // integer-valued.
                            intent.putExtra("userId", Integer.parseInt(Objects.requireNonNull(param.get("userId")).toString()));
                            context.startActivity(intent);
                        }
                        break;
                        case 6: {

                            context.startActivity(new Intent(context, GoodsReleaseActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                        break;
                        case 7: {

                            Intent intent = new Intent(context, WebViewActivity.class);
                            // The help URL is the configured h5Domain plus a fixed hash route, so
                            // changing the domain in config moves it.
                            intent.putExtra(WebViewActivity.H5URL, LocalConfig.getInstance().getAppConfig().h5Domain + "/#/app/helper");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra(WebViewActivity.TITLE, "帮助中心");
                            context.startActivity(intent);
                        }
                        break;
                        case 8: {

                            Intent intent = new Intent(context, WebViewActivity.class);
                            // The id parameter is appended as-is. For example, id 7 gives h5Domain
                            // + "/#/app/helperDetail?id=7"; a missing id makes requireNonNull
                            // throw.
                            intent.putExtra(WebViewActivity.H5URL, LocalConfig.getInstance().getAppConfig().h5Domain + "/#/app/helperDetail?id=" + Objects.requireNonNull(param.get("id")).toString());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra(WebViewActivity.TITLE, "帮助中心");
                            context.startActivity(intent);
                        }
                        break;
                    }
                }
                break;
            case "IM_INVITE_GROUP": {//收到加群请求
                Intent intent = new Intent(context, ExamineAddGroupActivity.class);
                // applyId is sent as an int here and in IM_APPLY_GROUP, but as a String in
                // IM_ADD_FRIEND. Each receiving screen must read it with the matching type.
                intent.putExtra("applyId", Integer.parseInt(pushMessageEntity.targetId));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
            break;
            case "IM_APPLY_GROUP": {
                //群通知,跳转验证
                Intent intent = new Intent(context, ExamineCodeAddActivity.class);
                intent.putExtra("applyId", Integer.parseInt(pushMessageEntity.targetId));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
            break;
            case "IM_POKE": {
                //私聊
                SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(Long.parseLong(pushMessageEntity.targetId), 0);
                if (sessionInfo == null) {
                    sessionInfo = new SessionInfo();
                    sessionInfo.toId = Long.parseLong(pushMessageEntity.targetId);
                    sessionInfo.header = pushMessageEntity.head;
                    sessionInfo.name = pushMessageEntity.name;
                    sessionInfo.sessionType = SessionInfo.SINGLE;
                    sessionInfo.latelyTime = System.currentTimeMillis();
                    sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                    LiteOrmDBUtil.insert(sessionInfo);
                }
                //确保在Activity唯一
                MApplication.finishActivity(ChatActivity.class);
                // Here the session is put directly as an extra under the same "sessionInfo" key
                // that onMessage puts inside a Bundle, so ChatActivity reads both the same way.
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("sessionInfo", sessionInfo);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
            break;
            case "IM_GROUP_CALL": {
                //群聊
                SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(Long.parseLong(pushMessageEntity.targetId), 1);
                if (sessionInfo == null) {
                    sessionInfo = new SessionInfo();
                    sessionInfo.toId = Long.parseLong(pushMessageEntity.targetId);
                    sessionInfo.header = pushMessageEntity.head;
                    sessionInfo.name = pushMessageEntity.name;
                    sessionInfo.sessionType = SessionInfo.GROUP;
                    sessionInfo.latelyTime = System.currentTimeMillis();
                    sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                    LiteOrmDBUtil.insert(sessionInfo);
                }
                //确保在Activity唯一
                MApplication.finishActivity(ChatActivity.class);
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("sessionInfo", sessionInfo);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
            break;
            case "IM_ADD_FRIEND": {
                //有人请求添加好友
                Intent intent = new Intent(context, FriendApplicationActivity.class);
                intent.putExtra("applyId", pushMessageEntity.targetId);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
            break;
            // All five wallet-related events open the same screen with no extras.
            case "RED_REFUND":
            case "RECHARGE":
            case "WITHDRAW":
            case "TRANSFER_REFUND":
            case "WITHDRAW_ERROR": {
                //跳转到钱包
                Intent intent = new Intent(context, WalletActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
            break;
            case "REFUND":
            case "COMPLAINTS":
            case "SERVICE":
            case "REFUND_ERROR":
            case "SERVICE_ERROR":
            case "REFUND_SUCCESS": {
                //跳转消息
                SessionInfo systemSession = LiteOrmDBUtil.getSessionInfo(-2L, 2);
                Intent intent = new Intent(context, SystemMessageActivity.class);
                intent.putExtra("sessionInfo", systemSession);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
            break;
        }

    }

    /**
     * Handles taps on notification action buttons. The action's extra string decides which branch
     * is logged.
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            // Returning early keeps the comparisons below from running on a null value.
            return;
        }
        // Every branch only logs; no button starts any other action.
        if (nActionExtra.equals("my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }
}
