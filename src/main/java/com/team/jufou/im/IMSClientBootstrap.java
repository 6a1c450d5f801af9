/*
 * Process-wide holder of the app's single IMSClient. init parses the server list and, unless the
 * same token and hosts are already running, closes the old client. It then starts a new one with
 * an IMSEventListener built from a DeviceInfo carrying the token, device UUID and app version.
 * Chat messages are converted by toEntity into IM packets, filling one of the c, g, gn or m
 * sub-objects by message type, and handed to MessageProcessor; raw packets go straight to the
 * client. close drops the client along with the remembered token and hosts.
 */
package com.team.jufou.im;

import android.text.TextUtils;

import com.belletor.im.IMSClient;
import com.belletor.im.bean.IMMessageEntity;
import com.belletor.im.interf.IMSClientInterface;
import com.google.gson.Gson;
import com.team.jufou.base.MApplication;
import com.team.jufou.entity.DeviceInfo;
import com.team.jufou.entity.MessageInfo;
import com.team.jufou.utils.DeviceInfoModel;
import com.team.jufou.utils.Utils;
import com.team.jufou.utils.config.LocalConfig;

import java.util.Vector;

/**
 * 功能：IM 客户端的启动入口（单例），登录后用用户的 token 和 IM 服务器地址初始化
 */
public class IMSClientBootstrap {

    private static final IMSClientBootstrap INSTANCE = new IMSClientBootstrap();

    /**
     * Replaced on each effective init and read without the lock by isActive and sendMessage, which
     * copy it to a local first.
     */
    private IMSClientInterface imsClient;
    /**
     * token and hosts remember the last effective init, so a repeat call with the same values does
     * nothing.
     */
    private String token;
    private String hosts;

    private IMSClientBootstrap() {
    }

    public static IMSClientBootstrap getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化并连接 IM 服务器
     *
     * @param token 登录用户的 token (LocalConfig.getInstance().getToken())
     * @param hosts IM 服务器地址 "host:port"，多个用逗号分隔 (LocalConfig "imAddress")
     */
    public synchronized void init(String token, String hosts) {
        Vector<String> serverUrlList = convertHosts(hosts);
        // An empty token, or a host string with no usable entries, leaves any running client
        // untouched.
        if (TextUtils.isEmpty(token) || serverUrlList.isEmpty()) {
            return;
        }
        // With the same token and hosts and an open client, the existing connection is kept
        // instead of reconnecting.
        if (isActive() && TextUtils.equals(this.token, token) && TextUtils.equals(this.hosts, hosts)) {
            return;
        }
        // Any other case, including a closed client with the same values, rebuilds the client from
        // scratch.
        close();
        this.token = token;
        this.hosts = hosts;
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.token = token;
        deviceInfo.deviceId = DeviceInfoModel.getUUID();
        deviceInfo.version = Utils.getAppVersionCode(MApplication.context);
        imsClient = new IMSClient();
        imsClient.init(serverUrlList, new IMSEventListener(deviceInfo), new IMSConnectStatusListener());
    }

    private static Vector<String> convertHosts(String hosts) {
        Vector<String> serverUrlList = new Vector<>();
        if (!TextUtils.isEmpty(hosts)) {
            // Splits on runs of commas, semicolons and whitespace, so "a:1, b:2;c:3" gives [a:1,
            // b:2, c:3]; a leading separator yields an empty first piece, which the check below
            // drops.
            for (String host : hosts.split("[,;\\s]+")) {
                if (!TextUtils.isEmpty(host)) {
                    serverUrlList.add(host);
                }
            }
        }
        return serverUrlList;
    }

    public boolean isActive() {
        IMSClientInterface client = imsClient;
        return client != null && !client.isClosed();
    }

    public void sendMessage(IMMessageEntity msg) {
        IMSClientInterface client = imsClient;
        if (client != null) {
            client.sendMsg(msg);
        }
    }

    /**
     * 发送聊天消息：按消息类型转为 IM 报文后发送
     */
    public void sendMessage(MessageInfo messageInfo) {
        MessageProcessor.getInstance().sendMsg(toEntity(messageInfo));
    }

    public synchronized void close() {
        if (imsClient != null) {
            imsClient.close();
            imsClient = null;
        }
        // Forgetting token and hosts makes the next init connect even with the same values.
        token = null;
        hosts = null;
    }

    /**
     * MessageInfo 转为 IM 报文，与 MessageProcessor.receiveMsg 的解析相对应
     */
    private static IMMessageEntity toEntity(MessageInfo info) {
        IMMessageEntity entity = new IMMessageEntity();
        // t is the MD5 of the token stored in LocalConfig, computed at send time.
        entity.t = Utils.md5(LocalConfig.getInstance().getToken());
        entity.i = String.valueOf(info.fromId);
        // The message uuid becomes id, which the client's timeout manager uses to track the
        // receipt.
        entity.id = info.uuid;
        entity.st = info.sendTime;
        // type 1 marks a group chat; the gi fields then carry toId, otherwise 0.
        boolean isGroup = info.type == 1;
        switch (info.messageType) {
            case MessageInfo.MessageType.CARD: {
                entity.ht = IMMessageEntity.CARD;
                IMMessageEntity.CBean c = new IMMessageEntity.CBean();
                c.i = info.uuid;
                c.f = info.fromId;
                c.fn = info.nickname;
                c.fh = info.header;
                c.t = info.toId;
                c.tt = info.type;
                c.st = info.time;
                c.gi = isGroup ? (int) info.toId : 0;
                c.gn = info.groupName;
                c.gh = info.groupHeader;
                // bean() prefers the object already on the MessageInfo and falls back to parsing
                // content; when both are absent, the card fields stay unset.
                MessageInfo.CardBean card = bean(info.card, info.content, MessageInfo.CardBean.class);
                if (card != null) {
                    c.ci = card.userId;
                    c.cn = card.nickname;
                    c.ch = card.header;
                }
                entity.c = c;
                break;
            }
            case MessageInfo.MessageType.GOODS: {
                entity.ht = IMMessageEntity.GOODS;
                IMMessageEntity.GBean g = new IMMessageEntity.GBean();
                g.i = info.uuid;
                g.f = info.fromId;
                g.fn = info.nickname;
                g.fh = info.header;
                g.t = info.toId;
                g.tt = info.type;
                g.st = info.time;
                g.gi = isGroup ? (int) info.toId : 0;
                g.gn = info.groupName;
                g.gh = info.groupHeader;
                MessageInfo.GoodsBean goods = bean(info.goods, info.content, MessageInfo.GoodsBean.class);
                if (goods != null) {
                    g.gId = goods.goodsId;
                    g.gt = goods.title;
                    g.gp = goods.price;
                    g.gImg = goods.imageUrl;
                }
                entity.g = g;
                break;
            }
            case MessageInfo.MessageType.NOTICE: {
                entity.ht = IMMessageEntity.GROUPNOTICE;
                IMMessageEntity.GnBean gn = new IMMessageEntity.GnBean();
                gn.id = info.uuid;
                gn.ui = info.fromId;
                gn.fn = info.nickname;
                gn.fh = info.header;
                gn.t = info.toId;
                gn.tt = info.type;
                gn.st = info.time;
                gn.gi = isGroup ? info.toId : 0;
                gn.gn = info.groupName;
                gn.gh = info.groupHeader;
                MessageInfo.NoticeBean notice = bean(info.notice, info.content, MessageInfo.NoticeBean.class);
                if (notice != null) {
                    // 撤回时 notice 没有 id，被撤回的就是这条消息本身
                    gn.i = TextUtils.isEmpty(notice.id) ? info.uuid : notice.id;
                    gn.nt = notice.noticeType;
                    gn.c = notice.content;
                    // Falls back to the sender's nickname when the notice names no user.
                    gn.un = TextUtils.isEmpty(notice.userName) ? info.nickname : notice.userName;
                    gn.k = notice.key;
                    gn.v = notice.value;
                }
                entity.gn = gn;
                break;
            }
            // Every other type is sent as a MESSAGE whose mt code gives the kind; text and any
            // unmatched type use 0.
            default: {
                entity.ht = IMMessageEntity.MESSAGE;
                IMMessageEntity.MBean m = new IMMessageEntity.MBean();
                m.i = info.uuid;
                m.f = info.fromId;
                m.fn = info.nickname;
                m.fh = info.header;
                m.t = info.toId;
                m.tt = info.type;
                m.st = info.time;
                m.gn = info.groupName;
                m.gh = info.groupHeader;
                switch (info.messageType) {
                    case MessageInfo.MessageType.IMAGE:
                        m.mt = 1;
                        MessageInfo.ImageBean image = bean(info.image, info.content, MessageInfo.ImageBean.class);
                        if (image != null) {
                            m.u = image.imageUrl;
                            m.w = image.width;
                            m.h = image.height;
                        }
                        break;
                    case MessageInfo.MessageType.VOICE:
                        m.mt = 2;
                        MessageInfo.VoiceBean voice = bean(info.voice, info.content, MessageInfo.VoiceBean.class);
                        if (voice != null) {
                            m.u = voice.pathUrl;
                            m.vt = voice.voiceTime;
                        }
                        break;
                    case MessageInfo.MessageType.VIDEO:
                        m.mt = 3;
                        MessageInfo.VideoBean video = bean(info.video, info.content, MessageInfo.VideoBean.class);
                        if (video != null) {
                            m.u = video.pathUrl;
                            m.vt = video.videoTime;
                            m.fi = video.imageUrl;
                        }
                        break;
                    case MessageInfo.MessageType.REMIND:
                        m.mt = 10;
                        break;
                    case MessageInfo.MessageType.H5:
                        m.mt = 11;
                        MessageInfo.H5Bean h5 = bean(info.h5Bean, info.content, MessageInfo.H5Bean.class);
                        if (h5 != null) {
                            m.u = h5.url;
                            m.c = h5.content;
                        }
                        break;
                    default:
                        m.mt = 0;
                        MessageInfo.TextBean text = bean(info.text, info.content, MessageInfo.TextBean.class);
                        if (text != null) {
                            m.c = text.content;
                            m.op = text.remindId;
                        }
                        break;
                }
                entity.m = m;
                break;
            }
        }
        return entity;
    }

    /**
     * 消息的内容对象：已有则直接用，否则从 content 的 json 解析
     */
    private static <T> T bean(T bean, String content, Class<T> cls) {
        // A non-null bean wins even when content is also set; malformed JSON in content makes Gson
        // throw to the caller.
        if (bean == null && !TextUtils.isEmpty(content)) {
            return new Gson().fromJson(content, cls);
        }
        return bean;
    }
}
