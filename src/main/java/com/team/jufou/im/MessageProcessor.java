/*
 * Converts incoming IM frames (IMMessageEntity) into stored chat messages and sessions, and sends
 * outgoing frames through IMSClientBootstrap. receiveMsg builds a MessageInfo according to the
 * frame's ht type. saveMessage then finds or creates the matching SessionInfo, applies notice side
 * effects and updates the unread and latest-message fields, and addSystemMessage may add a derived
 * entry to the shared system session. In live mode each kept message is written and announced
 * through EventBus at once, and a receipt is sent. In offline mode getOfflineMessage replays pages
 * of JSON strings through the same path, buffers messages and sessions in memory, and writes them
 * in one batch per page, so allSessionInfos must be loaded before receiveMsg runs with isOffline
 * true.
 */
package com.team.jufou.im;

import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.belletor.im.bean.IMMessageEntity;
import com.google.gson.Gson;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.team.jufou.base.MApplication;
import com.team.jufou.entity.DisturbInfo;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.MessageInfo;
import com.team.jufou.entity.OfflineEntity;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.entity.SettingInfo;
import com.team.jufou.event.LoginOutEvent;
import com.team.jufou.event.MsgSendStatusEvent;
import com.team.jufou.event.OfflineMessageEvent;
import com.team.jufou.event.ReceiveMsgEvent;
import com.team.jufou.event.ReceiveSessionEvent;
import com.team.jufou.event.UnReadeEvent;
import com.team.jufou.http.HttpProxy;
import com.team.jufou.model.HomeModel;
import com.team.jufou.utils.CThreadPoolExecutor;
import com.team.jufou.utils.DoubleClickUtils;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.MediaManager;
import com.team.jufou.utils.Utils;
import com.team.jufou.utils.config.LocalConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Single shared instance, so lastVibrator, the offline buffers and the cached session list persist
 * across every call made through getInstance.
 */
public class MessageProcessor implements IMessageProcessor {
	
	private static final String TAG = MessageProcessor.class.getSimpleName();
	private OkHttpClient client;
	/**
	 * Time in milliseconds of the last vibration; saveMessage compares against it so that
	 * vibrations are at least one second apart, and the starting value of 0 lets the first one
	 * through.
	 */
	private long lastVibrator = 0;
	/**
	 * Messages gathered while one page of offline data is processed; the list is cleared when a
	 * new page arrives and inserted in a single batch in onCompleted.
	 */
	private List<MessageInfo> offlineMessage = new ArrayList<>();
	/**
	 * Sessions touched during the current offline page, holding at most one entry per session id;
	 * they are written with a single update in onCompleted.
	 */
	private List<SessionInfo> offlineSession = new ArrayList<>();
    /**
     * Subscription of the page currently being parsed; a newly arrived page unsubscribes it before
     * starting its own.
     */
    private Subscription disposable;
    /**
     * Cached sessions of the current user that the offline path searches instead of querying the
     * database; sessions created during offline processing are appended, so later messages on this
     * page or on later pages find them.
     */
    private List<SessionInfo> allSessionInfos;

    /**
     * Holder class: the JVM initializes it, and with it INSTANCE, once, on the first getInstance
     * call.
     */
    private static class MessageProcessorInstance {
        private static final IMessageProcessor INSTANCE = new MessageProcessor();
    }

    private MessageProcessor() {
    }

    public static IMessageProcessor getInstance() {
        return MessageProcessorInstance.INSTANCE;
    }

	/**
	 * Entry point for every received frame, live or offline, handled in three cases by priority. A
	 * frame with snt 0 and a non-null mr only updates the send status. A GROUPNOTICE with gn.nt 11
	 * only posts a LoginOutEvent. Anything else is converted to a MessageInfo and stored. The
	 * frame is dropped with no storage and no receipt when the payload for its ht is null, when
	 * mr.i is empty, or when the built message ends up with an empty nickname.
	 */
	@Override
    public void receiveMsg(IMMessageEntity messageEntity, boolean isOffline, int offlineSize) {
        // Checked first, so a frame with snt 0 and an mr is never stored as a chat message,
        // whatever its ht.
        if (messageEntity.snt == 0 && messageEntity.mr != null) {
            // An empty mr.i ends the call with no event posted.
            if (TextUtils.isEmpty(messageEntity.mr.i)) {
                return;
            }
            //清除消息发送中的状态
            EventBus.getDefault().post(new MsgSendStatusEvent(messageEntity));
        } else if (messageEntity.ht == IMMessageEntity.GROUPNOTICE && messageEntity.gn != null && messageEntity.gn.nt == 11) {
            // Handling ends here: the frame is neither saved nor acknowledged, and only gn.c is
            // handed on inside the LoginOutEvent.
            EventBus.getDefault().post(new LoginOutEvent(messageEntity.gn.c));
        } else {
            //保存消息
            MessageInfo messageInfo = new MessageInfo();
            // sendTime comes from the envelope st, while each case below sets time from its own
            // payload; saveMessage uses sendTime to decide whether this becomes the session's
            // latest message.
            messageInfo.sendTime = messageEntity.st;
            // Stays empty unless ut matches a known value, so groupRoler becomes an empty string
            // rather than null in the cases that assign it.
            String roles = "";
            // Each case first returns when its payload is null, then fills uuid, type, the ids and
            // sender fields, and a typed bean whose JSON becomes content. The type set here drives
            // the later session lookup: 1 keys the session by toId, and any other value keys it by
            // fromId.
            switch (messageEntity.ht) {
                case IMMessageEntity.RED_PACKET://红包
                    if (messageEntity.rp == null) {
                        return;
                    }
                    // uuid is the payload id turned into a string by concatenation.
                    messageInfo.uuid = messageEntity.rp.i + "";
                    messageInfo.type = messageEntity.rp.tt;
                    // For type 1 the ids are copied unchanged, so toId is the group and becomes
                    // the session key.
                    if (messageInfo.type == 1) {//群消息
                        messageInfo.groupName = messageEntity.rp.gn;
                        messageInfo.groupHeader = messageEntity.rp.gh;
                        messageInfo.fromId = messageEntity.rp.f;
                        messageInfo.toId = messageEntity.rp.t;
                    } else {
                        // In a one-to-one packet the ids are swapped when the current user is
                        // rp.f, so that fromId is the other party. Example: own id "42", rp.f 42
                        // and rp.t 7 give fromId 7 and toId 42, and the session is keyed by 7.
                        if (LocalConfig.getInstance().getUserInfo().id.equals(messageEntity.rp.f + "")) {
                            messageInfo.fromId = messageEntity.rp.t;
                            messageInfo.toId = messageEntity.rp.f;
                        } else {
                            messageInfo.fromId = messageEntity.rp.f;
                            messageInfo.toId = messageEntity.rp.t;
                        }
                    }
                    messageInfo.sendState = MessageInfo.SendType.SUCCESS;
                    messageInfo.time = messageEntity.rp.st;
                    messageInfo.header = messageEntity.rp.fh;
                    messageInfo.nickname = messageEntity.rp.fn;
                    messageInfo.messageType = MessageInfo.MessageType.REDPACKET;
                    MessageInfo.RedPacketBean bean = new MessageInfo.RedPacketBean();
                    bean.content = messageEntity.rp.c;
                    bean.id = messageEntity.rp.i;
                    bean.redStatus = 0;
                    bean.sendId = messageEntity.rp.f;
                    bean.money = messageEntity.rp.m;
                    messageInfo.redPacket = bean;
                    messageInfo.content = new Gson().toJson(bean);
                    // ut "myCreate" and "myManager" map to fixed role labels; any other value
                    // leaves roles empty.
                    if (!TextUtils.isEmpty(messageEntity.rp.ut)) {
                        switch (messageEntity.rp.ut) {
                            case "myCreate":
                                roles = "群主";
                                break;
                            case "myManager":
                                roles = "管理员";
                                break;
                        }
                    }
                    messageInfo.groupRoler = roles;
                    break;
                case IMMessageEntity.TRANSFER_MONEY://转账
                    if (messageEntity.tm == null)
                        return;
                    messageInfo.uuid = messageEntity.tm.i + "";
                    // Transfers are always stored as type 0, so they land in a one-to-one session
                    // (chatType 0) keyed by fromId.
                    messageInfo.type = 0;
                    messageInfo.sendState = MessageInfo.SendType.SUCCESS;
                    messageInfo.time = messageEntity.tm.st;
                    messageInfo.header = messageEntity.tm.fh;
                    messageInfo.nickname = messageEntity.tm.fn;
                    // Same swap as for red packets: when the current user is tm.f, fromId becomes
                    // tm.t, so the session is keyed by the other party.
                    if (LocalConfig.getInstance().getUserInfo().id.equals(messageEntity.tm.f + "")) {
                        messageInfo.fromId = messageEntity.tm.t;
                        messageInfo.toId = messageEntity.tm.f;
                    } else {
                        messageInfo.fromId = messageEntity.tm.f;
                        messageInfo.toId = messageEntity.tm.t;
                    }
                    messageInfo.messageType = MessageInfo.MessageType.TRANSFER;
                    MessageInfo.TransferBean transferBean = new MessageInfo.TransferBean();
                    transferBean.content = messageEntity.tm.c;
                    transferBean.id = messageEntity.tm.i;
                    transferBean.amount = messageEntity.tm.m;
                    transferBean.sendId = messageEntity.tm.f;
                    // New transfers start at status 0; saveMessage rewrites this status in the
                    // stored JSON to 1 or 2 when a notice of type 7 or 18 arrives.
                    transferBean.status = 0;
                    messageInfo.transfer = transferBean;
                    // The stored content is this bean's JSON, which saveMessage later parses back
                    // with Gson into a TransferBean, so the bean's field names define the stored
                    // format.
                    messageInfo.content = new Gson().toJson(transferBean);
                    break;
                case IMMessageEntity.SYSTEMNOTICE://系统消息
                    if (messageEntity.sn == null)
                        return;
                    messageInfo.uuid = messageEntity.sn.i;
                    messageInfo.messageType = MessageInfo.MessageType.SYSTEM;
                    // Type 3 maps to chatType 2 in saveMessage, so system notices and friend
                    // applications share one session keyed by fromId -2.
                    messageInfo.type = 3;
                    messageInfo.header = "";
                    messageInfo.nickname = "系统消息";
                    // -2 is the fixed fromId of that shared session; addSystemMessage queries the
                    // same pair (-2, type 2).
                    messageInfo.fromId = -2l;
                    // Parses the stored user id as a long; a non-numeric id throws
                    // NumberFormatException.
                    messageInfo.toId = Long.parseLong(LocalConfig.getInstance().getUserInfo().id);
                    messageInfo.time = messageEntity.sn.st;
                    MessageInfo.SystemBean systemBean = new MessageInfo.SystemBean();
                    systemBean.id = messageEntity.sn.e;
                    systemBean.title = messageEntity.sn.t;
                    systemBean.noticeType = messageEntity.sn.nt;
                    systemBean.content = messageEntity.sn.c;
                    systemBean.header = messageEntity.sn.h;
                    messageInfo.system = systemBean;
                    messageInfo.content = new Gson().toJson(systemBean);
                    break;
                case IMMessageEntity.FRIENDAPPLY://好友申请
                    if (messageEntity.fa == null)
                        return;
                    messageInfo.uuid = messageEntity.fa.i + "";
                    // Friend applications use the same type 3 and fromId -2 as SYSTEMNOTICE, so
                    // they land in the same session, but they are stored as CARD messages.
                    messageInfo.type = 3;
                    messageInfo.header = "";
                    messageInfo.nickname = "系统消息";
                    messageInfo.fromId = -2l;
                    messageInfo.toId = Long.parseLong(LocalConfig.getInstance().getUserInfo().id);
                    messageInfo.messageType = MessageInfo.MessageType.CARD;
                    MessageInfo.CardBean cartBean = new MessageInfo.CardBean();
                    cartBean.userId = messageEntity.fa.i;
                    cartBean.nickname = messageEntity.fa.nk;
                    cartBean.header = messageEntity.fa.h;
                    messageInfo.card = cartBean;
                    messageInfo.time = messageEntity.fa.it;
                    messageInfo.content = new Gson().toJson(cartBean);
                    break;
                case IMMessageEntity.GROUPINVITE://群邀请
                    if (messageEntity.gi == null)
                        return;
                    // uuid comes from gi.a, the same value stored as applyId in the bean.
                    messageInfo.uuid = messageEntity.gi.a + "";
                    messageInfo.type = 0;
                    messageInfo.sendState = MessageInfo.SendType.SUCCESS;
                    messageInfo.time = messageEntity.gi.it;
                    messageInfo.header = messageEntity.gi.fh;
                    messageInfo.nickname = messageEntity.gi.fn;
                    messageInfo.fromId = messageEntity.gi.f;
                    // toId is the current user and type is 0, so the session is keyed by gi.f.
                    messageInfo.toId = Long.parseLong(LocalConfig.getInstance().getUserInfo().id);
                    messageInfo.messageType = MessageInfo.MessageType.GROUP;
                    MessageInfo.GroupBean groupBean = new MessageInfo.GroupBean();
                    groupBean.userName = messageEntity.gi.fn;
                    groupBean.groupHeader = messageEntity.gi.gh;
                    groupBean.groupName = messageEntity.gi.gn;
                    groupBean.applyId = messageEntity.gi.a;
                    groupBean.groupId = messageEntity.gi.gi;
                    messageInfo.group = groupBean;
                    messageInfo.content = new Gson().toJson(groupBean);
                    break;
                case IMMessageEntity.MESSAGE://消息
                    if (messageEntity.m == null)
                        return;
                    messageInfo.uuid = messageEntity.m.i;
                    // tt is copied to type; a value of 1 adds the group name and header and also
                    // makes toId the session key.
                    messageInfo.type = messageEntity.m.tt;
                    if (messageInfo.type == 1) {
                        messageInfo.groupName = messageEntity.m.gn;
                        messageInfo.groupHeader = messageEntity.m.gh;
                    }
                    messageInfo.sendState = MessageInfo.SendType.SUCCESS;
                    messageInfo.time = messageEntity.m.st;
                    messageInfo.header = messageEntity.m.fh;
                    messageInfo.nickname = messageEntity.m.fn;
                    messageInfo.fromId = messageEntity.m.f;
                    messageInfo.toId = messageEntity.m.t;
                    // Besides the two role labels, "api" is kept as its own text.
                    if (!TextUtils.isEmpty(messageEntity.m.ut)) {
                        switch (messageEntity.m.ut) {
                            case "myCreate":
                                roles = "群主";
                                break;
                            case "myManager":
                                roles = "管理员";
                                break;
                            case "api":
                                roles = messageEntity.m.ut;
                                break;
                        }
                    }
                    messageInfo.groupRoler = roles;
                    // mt selects the bean: 0 text, 1 image, 2 voice, 3 video, 11 h5 and 10 REMIND.
                    // Any other value becomes a text message with a fixed placeholder string, so
                    // unknown kinds still appear in the chat.
                    switch (messageEntity.m.mt) {
                        case 0://文本
                            messageInfo.messageType = MessageInfo.MessageType.TEXT;
                            MessageInfo.TextBean textBean = new MessageInfo.TextBean();
                            textBean.content = messageEntity.m.c;
                            // remindId is the list saveMessage checks for the current user id or
                            // "-1" to set the session's remind flag.
                            textBean.remindId = messageEntity.m.op;
                            messageInfo.text = textBean;
                            messageInfo.content = new Gson().toJson(textBean);
                            break;
                        case 1://图片
                            messageInfo.messageType = MessageInfo.MessageType.IMAGE;
                            MessageInfo.ImageBean imageBean = new MessageInfo.ImageBean();
                            imageBean.imageUrl = messageEntity.m.u;
                            imageBean.height = messageEntity.m.h;
                            imageBean.width = messageEntity.m.w;
                            messageInfo.image = imageBean;
                            messageInfo.content = new Gson().toJson(imageBean);
                            break;
                        case 2://语音
                            messageInfo.messageType = MessageInfo.MessageType.VOICE;
                            MessageInfo.VoiceBean voiceBean = new MessageInfo.VoiceBean();
                            voiceBean.pathUrl = messageEntity.m.u;
                            voiceBean.voiceTime = messageEntity.m.vt;
                            messageInfo.voice = voiceBean;
                            messageInfo.content = new Gson().toJson(voiceBean);
                            break;
                        case 3://视频
                            messageInfo.messageType = MessageInfo.MessageType.VIDEO;
                            MessageInfo.VideoBean videoBean = new MessageInfo.VideoBean();
                            videoBean.pathUrl = messageEntity.m.u;
                            videoBean.videoTime = messageEntity.m.vt;
                            videoBean.imageUrl = messageEntity.m.fi;
                            messageInfo.video = videoBean;
                            messageInfo.content = new Gson().toJson(videoBean);
                            break;
                        case 11://h5
                            messageInfo.messageType = MessageInfo.MessageType.H5;
                            MessageInfo.H5Bean h5Bean = new MessageInfo.H5Bean();
                            h5Bean.url = messageEntity.m.u;
                            h5Bean.content = messageEntity.m.c;
                            messageInfo.h5Bean = h5Bean;
                            messageInfo.content = new Gson().toJson(h5Bean);
                            break;
                        // A REMIND message gets no bean and no content; only the envelope fields
                        // set above are stored.
                        case 10:
                            messageInfo.messageType = MessageInfo.MessageType.REMIND;
                            break;
                        default:
                            messageInfo.messageType = MessageInfo.MessageType.TEXT;
                            MessageInfo.TextBean textBean2 = new MessageInfo.TextBean();
                            textBean2.content = "暂不支持的消息";
                            messageInfo.text = textBean2;
                            messageInfo.content = new Gson().toJson(textBean2);
                            break;
                    }
                    break;
                case IMMessageEntity.CARD://名片消息
                    if (messageEntity.c == null)
                        return;
                    messageInfo.uuid = messageEntity.c.i;
                    messageInfo.messageType = MessageInfo.MessageType.CARD;
                    messageInfo.type = messageEntity.c.tt;
                    if (messageInfo.type == 1) {
                        messageInfo.groupName = messageEntity.c.gn;
                        messageInfo.groupHeader = messageEntity.c.gh;
                        // Roles are resolved only for group cards; a one-to-one card leaves
                        // groupRoler unset.
                        if (!TextUtils.isEmpty(messageEntity.c.ut)) {
                            switch (messageEntity.c.ut) {
                                case "myCreate":
                                    roles = "群主";
                                    break;
                                case "myManager":
                                    roles = "管理员";
                                    break;
                            }
                        }
                        messageInfo.groupRoler = roles;
                    }
                    messageInfo.sendState = MessageInfo.SendType.SUCCESS;
                    messageInfo.time = messageEntity.c.st;
                    messageInfo.header = messageEntity.c.fh;
                    messageInfo.nickname = messageEntity.c.fn;
                    messageInfo.fromId = messageEntity.c.f;
                    messageInfo.toId = messageEntity.c.t;
                    MessageInfo.CardBean cardBean = new MessageInfo.CardBean();
                    // The bean takes ci, cn and ch, which are separate from the sender fields f,
                    // fn and fh set above.
                    cardBean.userId = messageEntity.c.ci;
                    cardBean.nickname = messageEntity.c.cn;
                    cardBean.header = messageEntity.c.ch;
                    messageInfo.card = cardBean;
                    messageInfo.content = new Gson().toJson(cardBean);
                    break;
                case IMMessageEntity.GOODS://商品消息
                    if (messageEntity.g == null)
                        return;
                    messageInfo.uuid = messageEntity.g.i;
                    messageInfo.type = messageEntity.g.tt;
                    if (messageInfo.type == 1) {
                        messageInfo.groupName = messageEntity.g.gn;
                        messageInfo.groupHeader = messageEntity.g.gh;
                    }
                    // Unlike CARD, goods messages resolve the role for any type, not only for
                    // groups.
                    if (!TextUtils.isEmpty(messageEntity.g.ut)) {
                        switch (messageEntity.g.ut) {
                            case "myCreate":
                                roles = "群主";
                                break;
                            case "myManager":
                                roles = "管理员";
                                break;
                        }
                    }
                    messageInfo.groupRoler = roles;
                    messageInfo.sendState = MessageInfo.SendType.SUCCESS;
                    messageInfo.time = messageEntity.g.st;
                    messageInfo.header = messageEntity.g.fh;
                    messageInfo.nickname = messageEntity.g.fn;
                    messageInfo.fromId = messageEntity.g.f;
                    messageInfo.toId = messageEntity.g.t;
                    messageInfo.messageType = MessageInfo.MessageType.GOODS;
                    MessageInfo.GoodsBean goodsBean = new MessageInfo.GoodsBean();
                    goodsBean.goodsId = messageEntity.g.gId;
                    goodsBean.title = messageEntity.g.gt;
                    goodsBean.price = messageEntity.g.gp;
                    goodsBean.imageUrl = messageEntity.g.gImg;
                    messageInfo.goods = goodsBean;
                    messageInfo.content = new Gson().toJson(goodsBean);
                    break;
                // Reached when gn is null, which returns here, or when gn.nt is not 11, since that
                // combination was handled before the switch.
                case IMMessageEntity.GROUPNOTICE://命令消息
                    if (messageEntity.gn == null)
                        return;
                    messageInfo.uuid = messageEntity.gn.id;
                    messageInfo.type = messageEntity.gn.tt;
                    messageInfo.sendState = MessageInfo.SendType.SUCCESS;
                    // For tt 0 the ids are arranged so that fromId is the other party and toId is
                    // the current user, because a one-to-one session is keyed by fromId.
                    if (messageEntity.gn.tt == 0) {//单聊
                        // When gn.ui is the current user or -1, the other party is gn.t. Example:
                        // own id 42, ui 42 and t 7 give fromId 7 and toId 42.
                        if (messageEntity.gn.ui == Long.parseLong(LocalConfig.getInstance().getUserInfo().id) || messageEntity.gn.ui == -1) {//自己发的
                            messageInfo.fromId = messageEntity.gn.t;
                            messageInfo.toId = Long.parseLong(LocalConfig.getInstance().getUserInfo().id);
                        } else {
                            messageInfo.fromId = messageEntity.gn.ui;
                            // Otherwise gn.ui is the other party, and a t of -1 is replaced by the
                            // current user. Example: ui 9 and t -1 give fromId 9 and toId 42.
                            if (messageEntity.gn.t == -1) {
                                messageInfo.toId = Long.parseLong(LocalConfig.getInstance().getUserInfo().id);
                            } else {
                                messageInfo.toId = messageEntity.gn.t;
                            }
                        }
                        messageInfo.nickname = messageEntity.gn.fn;
                        messageInfo.header = messageEntity.gn.fh;
                    } else {//群聊
                        // For group notices toId is gn.gi, which is the session key, and nickname
                        // comes from gn.gn, so the empty-nickname check below depends on the group
                        // name.
                        messageInfo.fromId = messageEntity.gn.ui;
                        messageInfo.toId = messageEntity.gn.gi;
                        messageInfo.nickname = messageEntity.gn.gn;
                        messageInfo.header = messageEntity.gn.gh;
                    }
                    // Group name and header are copied in both branches; addSystemMessage reads
                    // them when it builds its derived group message.
                    messageInfo.groupHeader = messageEntity.gn.gh;
                    messageInfo.groupName = messageEntity.gn.gn;
                    messageInfo.messageType = MessageInfo.MessageType.NOTICE;
                    MessageInfo.NoticeBean noticeBean = new MessageInfo.NoticeBean();
                    messageInfo.time = messageEntity.gn.st;
                    noticeBean.id = messageEntity.gn.i;
                    noticeBean.userName = messageEntity.gn.un;
                    noticeBean.content = messageEntity.gn.c;
                    noticeBean.noticeType = messageEntity.gn.nt;
                    // key and value are read by the noticeType 3 handler in saveMessage, which
                    // acts only on the key "cleanTime".
                    noticeBean.key = messageEntity.gn.k;
                    noticeBean.value = messageEntity.gn.v;
                    noticeBean.userId = messageEntity.gn.ui + "";
                    messageInfo.notice = noticeBean;
                    messageInfo.content = new Gson().toJson(noticeBean);
                    break;
                // Unknown ht values fill no fields here.
                default:
                    break;
            }
            // A message that reaches this point without a nickname is dropped unsaved and
            // unacknowledged.
            if (TextUtils.isEmpty(messageInfo.nickname)) {
                return;
            }
            //存入本地
            saveMessage(messageInfo, isOffline);
            // Only live frames are acknowledged one by one; an offline page is acknowledged once,
            // with its delKey, in getOfflineMessage.
            if (!isOffline) {
                //发送确认
                IMMessageEntity entity = new IMMessageEntity();
                // The receipt carries the Utils.md5 digest of the login token and echoes the
                // incoming frame's i in mc.i.
                entity.t = Utils.md5(LocalConfig.getInstance().getToken());
                entity.ht = IMMessageEntity.RECEIPT;
                entity.snt = 0;
                IMMessageEntity.MCBean mc = new IMMessageEntity.MCBean();
                mc.i = messageEntity.i;
                entity.mc = mc;
                // sendMsg runs on a background thread, so the receipt goes out after the message
                // is saved above, and it is discarded if the client is not active.
                sendMsg(entity);
            }
        }
    }

    /**
     * Stores one built message and updates its session, in this order. It maps type to chatType,
     * finds or creates the session, applies notice side effects and sets the remind flag. It then
     * updates the latest message and unread count, writes at once (live) or buffers (offline),
     * adds any derived system message, and finally plays sound or vibration for live messages.
     */
    private void saveMessage(MessageInfo message, boolean isOffline) {
        int chatType;
        // Types 0 and 1 keep their value as chatType, and every other type becomes 2. Example:
        // type 3, from system notices or friend applications, gives chatType 2.
        switch (message.type) {
            case 0:
                chatType = 0;
                break;
            case 1:
                chatType = 1;
                break;
            default:
                chatType = 2;
                break;
        }
        SessionInfo sessionInfo = null;
        boolean isAdd = false;

        // Offline lookups scan allSessionInfos instead of querying, so getOfflineMessage must have
        // loaded that list first.
        if (isOffline) {
            //保存session信息在内存里，批量一次性保存到数据库里
            for (int i = 0; i < allSessionInfos.size(); i++) {
                // The key is toId for group messages (type 1) and fromId otherwise, matched
                // together with chatType, so a user and a group with the same numeric id stay in
                // different sessions.
                if (allSessionInfos.get(i).toId == (message.type == 1 ? message.toId : message.fromId) && allSessionInfos.get(i).sessionType == chatType) {
                    sessionInfo = allSessionInfos.get(i);
                    break;
                }
            }
        } else {
            // The live path queries the database with the same key and chatType pair.
            sessionInfo = LiteOrmDBUtil.getSessionInfo(message.type == 1 ? message.toId : message.fromId, chatType);
        }

        // With no session yet, one is built from the message and inserted straight away, even
        // offline. It therefore has an id that buffered messages can reference, and the later
        // batch only needs to update it.
        if (null == sessionInfo) {
            sessionInfo = new SessionInfo();
            if (message.type == 1) {
                sessionInfo.toId = message.toId;
                sessionInfo.header = message.groupHeader;
                sessionInfo.name = message.groupName;
            } else {
                sessionInfo.toId = message.fromId;
                // A fromId of -1 gets a fixed name instead of the sender's nickname.
                if (sessionInfo.toId == -1) {
                    sessionInfo.name = "在线客服";
                } else {
                    sessionInfo.name = message.nickname;
                }
                sessionInfo.header = message.header;
            }
            sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
            sessionInfo.sessionType = chatType;
            // Mute settings stored in DisturbInfo for this key are copied into the new session.
            DisturbInfo disturbInfo = LiteOrmDBUtil.getDisturbInfo(message.type == 1 ? message.toId : message.fromId, chatType);
            if (disturbInfo != null) {//获取免打扰的设置
                sessionInfo.undisturb = disturbInfo.undisturb;
                sessionInfo.undisturbRemind = disturbInfo.undisturbRemind;
            }
            sessionInfo.id = LiteOrmDBUtil.getLiteOrm().insert(sessionInfo);
            // Appended to the cache so that later offline messages with the same key reuse this
            // session instead of inserting another.
            if (isOffline) {
                allSessionInfos.add(sessionInfo);
            }
            //标记此处为新插入的session
            isAdd = true;
        } else {
            // For an existing muted session that has no DisturbInfo row, one is created from the
            // session's flags, so a session recreated later for this key picks the flags up again
            // at the lookup above.
            if ((sessionInfo.undisturb || sessionInfo.undisturbRemind) && (LiteOrmDBUtil.getDisturbInfo(message.type == 1 ? message.toId : message.fromId, chatType) == null)) {
                DisturbInfo disturbInfo = new DisturbInfo();
                disturbInfo.sessionType = sessionInfo.sessionType;
                disturbInfo.toId = sessionInfo.toId;
                disturbInfo.userId = sessionInfo.userId;
                disturbInfo.undisturb = sessionInfo.undisturb;
                disturbInfo.undisturbRemind = sessionInfo.undisturbRemind;
                LiteOrmDBUtil.insert(disturbInfo);
            }
        }

        // Notices change stored state beyond the message itself; this switch runs before the
        // counters below, so those still apply afterwards.
        if (message.messageType == MessageInfo.MessageType.NOTICE) {
            switch (message.notice.noticeType) {
                case 3:
                    if (TextUtils.equals(message.notice.key, "cleanTime")) {
                        // value is parsed as a double and truncated, so a value printing as "30.0"
                        // sets clearTime to 30; a non-numeric value throws NumberFormatException.
                        sessionInfo.clearTime = (int) Double.parseDouble(message.notice.value.toString());
                    }
                    break;
                case 13://被移出群聊
                case 8://群被解散
                    // Posts the session's unread count, unless the session is muted, before the
                    // session row is deleted.
                    if (!sessionInfo.undisturb) {
                        EventBus.getDefault().post(new UnReadeEvent(sessionInfo.unReadNum));
                    }
                    LiteOrmDBUtil.deleteSessionById(sessionInfo.id);
                    Set<String> tags = new HashSet<>();
                    tags.add(sessionInfo.toId + "");
                    // Removes the JPush tag named after the session's toId; case 16 adds a tag of
                    // the same form.
                    JPushInterface.deleteTags(MApplication.context, 1, tags);
                    // Copied into a new local because sessionInfo is reassigned in this method,
                    // and a lambda may capture only effectively final locals.
                    SessionInfo removedSession = sessionInfo;
                    // Toast must run on the UI thread, while this method also runs on io threads
                    // during offline processing.
                    MApplication.getTopActivity().runOnUiThread(() -> {
                        Toast.makeText(MApplication.context, message.notice.noticeType != 8 ? "您已被移出群聊" + removedSession.name : removedSession.name + "已被群主解散", Toast.LENGTH_SHORT).show();
                    });
                    break;
                case 6:
                    if (!sessionInfo.undisturb || sessionInfo.undisturbRemind) {
                        EventBus.getDefault().post(new UnReadeEvent(1));
                    }
                    // With the +1 applied further down, the net change to unReadNum for this
                    // notice is zero: for example, 5 becomes 4 here and 5 again below.
                    sessionInfo.unReadNum -= 1;
                    // Deletes the stored message whose uuid equals notice.id.
                    LiteOrmDBUtil.deleteMessageByUUId(message.notice.id);
                    break;
                case 7:
                case 18://更新转账状态
                    // notice.id must parse as a long; it selects the transfer message in this
                    // session.
                    MessageInfo messageInfo = LiteOrmDBUtil.getTransaction(sessionInfo.id, Long.parseLong(message.notice.id));
                    if (messageInfo != null) {
                        messageInfo.transfer = new Gson().fromJson(messageInfo.content, MessageInfo.TransferBean.class);
                        // Status becomes 1 for noticeType 7 and 2 for 18, and content is rewritten
                        // because content is what gets stored and parsed back.
                        messageInfo.transfer.status = message.notice.noticeType == 7 ? 1 : 2;
                        messageInfo.content = new Gson().toJson(messageInfo.transfer);
                        LiteOrmDBUtil.update(messageInfo);
                    }
                    break;
                case 16:
                    Set<String> tags2 = new HashSet<>();
                    tags2.add(sessionInfo.toId + "");
                    // Adds the JPush tag for this session's toId.
                    JPushInterface.addTags(MApplication.context, 1, tags2);
                    break;
            }
        }

        // Recomputed for every message, so a later message without a mention clears an earlier
        // remind flag.
        boolean hasRemind = false;

        // Mentions count only for text messages, in sessions with undisturbRemind set and with a
        // non-empty remindId list.
        if (message.messageType == MessageInfo.MessageType.TEXT && sessionInfo.undisturbRemind && message.text.remindId != null && message.text.remindId.size() > 0) {

            // A match on the current user id or on "-1" sets the flag.
            if (message.text.remindId.contains(LocalConfig.getInstance().getUserInfo().id) || message.text.remindId.contains("-1")) {
                hasRemind = true;
            }
        }
        sessionInfo.hasRemind = hasRemind;

        // The latest message is replaced only by a message with a larger sendTime. Example:
        // latelyTime 1000 and sendTime 900 keep the old latest message, though unReadNum still
        // rises below.
        if (sessionInfo.latelyTime < message.sendTime) {
            sessionInfo.latelyMessage = new Gson().toJson(message);
            sessionInfo.latelyTime = message.sendTime;
        }
        // Every stored message adds one unread, notices included.
        sessionInfo.unReadNum += 1;
        // sessionId links the message to the session found or inserted above.
        message.sessionId = sessionInfo.id;
        message.userId = LocalConfig.getInstance().getUserInfo().id;

        // Offline, nothing is written here apart from new sessions; the message and the session
        // are buffered for onCompleted in getOfflineMessage.
        if (isOffline) {
            offlineMessage.add(message);
            boolean has = false;
            int position = -1;
            //更新离线session
            for (int i = 0; i < offlineSession.size(); i++) {
                // Linear scan by id; position ends at the last match, and that entry is replaced
                // by the current session object.
                if (offlineSession.get(i).id == sessionInfo.id) {
                    has = true;
                    position = i;
                }
            }
            if (has) {
                offlineSession.set(position, sessionInfo);
            } else {
                offlineSession.add(sessionInfo);
            }
        } else {
            //插入一条最新消息
            LiteOrmDBUtil.getLiteOrm().insert(message, ConflictAlgorithm.Ignore);
            //更新session
            LiteOrmDBUtil.update(sessionInfo);
            //通知消息更新
            EventBus.getDefault().post(new ReceiveMsgEvent(message));
            // The session event is posted only when DoubleClickUtils.isDouble(2000) returns false,
            // so some session events may be skipped while every ReceiveMsgEvent above is still
            // posted.
            if (!DoubleClickUtils.isDouble(2000))
                EventBus.getDefault().post(new ReceiveSessionEvent(sessionInfo, isAdd));
        }

        // Runs for every message in both modes, but acts only on NOTICE messages of type 4 or 2.
        addSystemMessage(message, isOffline);

        // Alerts apply only to live messages, and only when the session is not muted or the
        // message mentions the user.
        if (!isOffline) {
            if (!sessionInfo.undisturb || hasRemind) {
                // No alert is given for the chat currently open, compared by the session's toId.
                if (MApplication.currentChat != sessionInfo.toId) {
                    SettingInfo settingInfo = LiteOrmDBUtil.getSettingInfo();
                    //声音
                    if (settingInfo.openVoice) {
                        MediaManager.playRing(MApplication.context);
                    }
                    //震动
                    if (settingInfo.openShock) {
                        //两次震动时间需要超过1秒
                        if (System.currentTimeMillis() - lastVibrator > 1000) {
                            // Example: with the last vibration at 5000 ms, a message at 5600 gets
                            // no vibration; one at 6200 vibrates and moves lastVibrator to 6200.
                            lastVibrator = System.currentTimeMillis();
                            Vibrator vibrator = (Vibrator) MApplication.context.getSystemService(Context.VIBRATOR_SERVICE);
                            if (vibrator != null && vibrator.hasVibrator()) {
                                // Vibrates for 500 milliseconds.
                                vibrator.vibrate(500);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * For NOTICE messages with noticeType 4 or 2, adds a derived GROUP message to the shared
     * system session (fromId -2, session type 2); for anything else it does nothing. It follows
     * the same rules as saveMessage: immediate writes when live, buffers when offline.
     */
    private void addSystemMessage(MessageInfo message, boolean isOffline) {
        SessionInfo sessionInfo = null;
        MessageInfo msg = null;
        boolean isAdd = false;
        if (message.messageType == MessageInfo.MessageType.NOTICE && (message.notice.noticeType == 4 || message.notice.noticeType == 2)) {
            msg = new MessageInfo();
            msg.type = 3;
            msg.header = "";
            msg.nickname = "系统消息";
            msg.fromId = -2l;
            // A random UUID without dashes gives the derived message a uuid of its own, separate
            // from the source notice.
            msg.uuid = UUID.randomUUID().toString().replaceAll("-", "");
            msg.userId = LocalConfig.getInstance().getUserInfo().id;
            msg.toId = Long.parseLong(LocalConfig.getInstance().getUserInfo().id);
            msg.messageType = MessageInfo.MessageType.GROUP;
            msg.time = message.time;
            msg.sendTime = message.sendTime;
            MessageInfo.GroupBean groupBean = new MessageInfo.GroupBean();
            groupBean.groupName = message.groupName;
            groupBean.groupHeader = message.groupHeader;
            groupBean.content = message.notice.content;
            // notice.id must parse as an int; otherwise a NumberFormatException propagates to the
            // caller, and in the offline path onNext catches it per item.
            groupBean.applyId = Integer.parseInt(message.notice.id);
            groupBean.type = message.notice.noticeType;
            groupBean.userName = message.notice.userName;
            msg.group = groupBean;
            msg.content = new Gson().toJson(groupBean);
        }
        if (msg != null) {
            if (isOffline) {
                //保存session信息在内存里，批量一次性保存到数据库里
                for (int i = 0; i < allSessionInfos.size(); i++) {
                    // msg.type is 3, so the match uses fromId -2 with sessionType 2, the same pair
                    // the live branch queries.
                    if (allSessionInfos.get(i).toId == (msg.type == 1 ? msg.toId : msg.fromId) && allSessionInfos.get(i).sessionType == 2) {
                        sessionInfo = allSessionInfos.get(i);
                        break;
                    }
                }
            } else {
                sessionInfo = LiteOrmDBUtil.getSessionInfo(-2l, 2);
            }
            // Creates the system session when it is missing, inserted at once for the same reason
            // as in saveMessage.
            if (null == sessionInfo) {
                sessionInfo = new SessionInfo();
                sessionInfo.toId = msg.fromId;
                sessionInfo.header = msg.header;
                sessionInfo.name = msg.nickname;
                sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                sessionInfo.sessionType = 2;
                sessionInfo.id = LiteOrmDBUtil.getLiteOrm().insert(sessionInfo);
                if (isOffline) {
                    allSessionInfos.add(sessionInfo);
                }
                //标记此处为新插入的session
                isAdd = true;
            }

            // Unlike saveMessage, the latest message and time are set unconditionally, and no
            // mute, remind or alert check is made.
            sessionInfo.latelyMessage = new Gson().toJson(msg);
            sessionInfo.latelyTime = message.sendTime;
            sessionInfo.unReadNum += 1;
            msg.sessionId = sessionInfo.id;

            if (isOffline) {
                offlineMessage.add(msg);
                boolean has = false;
                int position = -1;
                //更新离线session
                for (int i = 0; i < offlineSession.size(); i++) {
                    if (offlineSession.get(i).id == sessionInfo.id) {
                        has = true;
                        position = i;
                    }
                }
                if (has) {
                    offlineSession.set(position, sessionInfo);
                } else {
                    offlineSession.add(sessionInfo);
                }
            } else {
                //更新session
                LiteOrmDBUtil.update(sessionInfo);
                //插入一条最新消息
                LiteOrmDBUtil.insert(msg);
                //通知消息更新
                EventBus.getDefault().post(new ReceiveMsgEvent(msg));
                // Posted without the isDouble check that saveMessage applies.
                EventBus.getDefault().post(new ReceiveSessionEvent(sessionInfo, isAdd));
            }
        }
    }

    /**
     * Sends on a CThreadPoolExecutor background thread; when IMSClientBootstrap is not active, the
     * frame is only logged and discarded, with no queue and no retry.
     */
    @Override
    public void sendMsg(IMMessageEntity messageEntity) {
        CThreadPoolExecutor.runInBackground(() -> {
            if (IMSClientBootstrap.getInstance().isActive()) {
                IMSClientBootstrap
                        .getInstance()
                        .sendMessage(messageEntity);
            } else {
                Log.e(TAG, "发送消息失败");
            }
        });
    }

    /**
     * Fetches one page of offline messages identified by delKey and replays it through receiveMsg
     * in offline mode. Pages chain: once a page is saved and acknowledged, the next page is
     * requested with the delKey from the response for as long as isNextPage is true.
     */
    @Override
    public void getOfflineMessage(String delKey) {
        // The session cache is reloaded for the first page (empty delKey) or when it is absent;
        // later pages keep the list built so far, including sessions created on earlier pages.
        if (allSessionInfos == null || TextUtils.isEmpty(delKey)) {
            allSessionInfos = LiteOrmDBUtil.getSessionInfoByUserId(LocalConfig.getInstance().getUserInfo().id);
        }
        // The request runs on the io scheduler, and its result is delivered on the main thread.
        HttpProxy.getInstance()
                .getRetrofit()
                .create(HomeModel.class)
                .getOffline(delKey)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpDataEntity<OfflineEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged; no retry is scheduled and no receipt is
                        // sent.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(HttpDataEntity<OfflineEntity> offlineEntityHttpDataEntity) {
                        // Only a status 0 response with a non-empty list is processed; any other
                        // response does nothing and ends the page chain.
                        if (offlineEntityHttpDataEntity != null && offlineEntityHttpDataEntity.status == 0 && offlineEntityHttpDataEntity.data != null && offlineEntityHttpDataEntity.data.list != null && offlineEntityHttpDataEntity.data.list.size() > 0) {
                            long time = System.currentTimeMillis();
                            // The buffers are emptied per page, so each onCompleted writes only
                            // this page's data.
                            offlineMessage.clear();
                            offlineSession.clear();
                            OfflineEntity offlineEntity = offlineEntityHttpDataEntity.data;
                            // Stops parsing of a previous page that is still running, so two pages
                            // do not fill the shared buffers at the same time.
                            if (disposable != null) {
                                disposable.unsubscribe();
                                disposable = null;
                            }
                            // Each JSON string is parsed and replayed on an io thread, in list
                            // order.
                            disposable = Observable.from(offlineEntity.list)
                                    .filter(new Func1<String, Boolean>() {
                                        @Override
                                        public Boolean call(String s) {
                                            return true;
                                        }
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .subscribe(new Observer<String>() {
                                        // After the last item, all buffered sessions are updated
                                        // in one call; they all already exist, since new ones were
                                        // inserted during parsing. The buffered messages are then
                                        // inserted in one batch, ignoring conflicts, before
                                        // OfflineMessageEvent is posted.
                                        @Override
                                        public void onCompleted() {
                                            //保存session数据
                                            LiteOrmDBUtil.getLiteOrm().update(offlineSession);
                                            //保存消息数据
                                            LiteOrmDBUtil.getLiteOrm().insert(offlineMessage, ConflictAlgorithm.Ignore);
                                            EventBus.getDefault().post(new OfflineMessageEvent());
                                            Log.e(TAG, "离线消息:" + offlineEntity.list.size() + "条，耗时：" + (System.currentTimeMillis() - time) + "毫秒");
                                            //删除离线消息
                                            IMMessageEntity entity = new IMMessageEntity();
                                            // This receipt carries the page's delKey in mc.dk
                                            // instead of a message id, acknowledging the whole
                                            // page at once.
                                            entity.t = Utils.md5(LocalConfig.getInstance().getToken());
                                            entity.ht = IMMessageEntity.RECEIPT;
                                            entity.snt = 0;
                                            IMMessageEntity.MCBean mc = new IMMessageEntity.MCBean();
                                            mc.dk = offlineEntity.delKey;
                                            entity.mc = mc;
                                            sendMsg(entity);

                                            // A heartbeat with a fresh random id follows 100 ms
                                            // after the receipt.
                                            Observable.timer(100, TimeUnit.MILLISECONDS)
                                                    .subscribe(aLong -> {
                                                        //心跳
                                                        IMMessageEntity entity1 = new IMMessageEntity();
                                                        entity1.ht = IMMessageEntity.HEART_BEAT;
                                                        entity1.t = Utils.md5(LocalConfig.getInstance().getToken());
                                                        IMMessageEntity.MhbBean mhb = new IMMessageEntity.MhbBean();
                                                        mhb.i = UUID.randomUUID().toString().replaceAll("-", "");
                                                        entity1.mhb = mhb;
                                                        sendMsg(entity1);
                                                    });

                                            // The next page is requested 500 ms later with the
                                            // delKey from this response.
                                            if (offlineEntity.isNextPage) {
                                                Observable.timer(500, TimeUnit.MILLISECONDS)
                                                        .subscribe(aLong -> getOfflineMessage(offlineEntity.delKey));
                                            }
                                        }

                                        // If the stream errors, onCompleted does not run, so the
                                        // page is neither written nor acknowledged.
                                        @Override
                                        public void onError(Throwable e) {
                                            e.printStackTrace();
                                        }

                                        @Override
                                        public void onNext(String s) {
                                            // Parse and handling errors are caught per item, so a
                                            // bad string is skipped and the rest of the page
                                            // continues.
                                            try {
                                                IMMessageEntity imMsgEntity = new Gson().fromJson(s, IMMessageEntity.class);
                                                receiveMsg(imMsgEntity, true, offlineEntity.list.size());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                        }
                    }
                });
    }

}
