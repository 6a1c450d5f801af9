/*
 * Static helpers for file checks, time and duration text, dp conversion, upload names, dialing,
 * link detection, MD5, version lookup and chat previews. Time methods build a new SimpleDateFormat
 * in the default locale on each call. The two session preview methods parse
 * SessionInfo.latelyMessage with parse, then get per-type text from
 * getMessageContent(MessageInfo). That method takes each type's content object through bean, which
 * uses the field already on the message or else parses message.content. text turns null strings
 * into "", and the preview text is HTML-escaped before any markup is added.
 */
package com.team.jufou.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.team.jufou.entity.MessageInfo;
import com.team.jufou.entity.SessionInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 功能：通用工具
 */
public class Utils {

    private static final Pattern HTTP_URL = Pattern.compile("(https?://|www\\.)[^\\s]+", Pattern.CASE_INSENSITIVE);

    /**
     * 本地文件是否存在
     */
    public static boolean fileIsExists(String path) {
        // A null or empty path returns false without touching the file system.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * 时间戳(毫秒)按格式转为字符串
     */
    public static String formatToString(long time, String pattern) {
        // A formatter is made per call, so no SimpleDateFormat instance is shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * 按格式解析时间字符串为时间戳(毫秒)，无法解析时为0
     */
    public static long stringToLong(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            // DateFormat.parse reads from the start of the text and ignores anything after a
            // matched prefix; text that does not match throws ParseException and gives 0, as empty
            // input does.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 当前时间按格式转为字符串
     */
    public static String getCurrentTime(String pattern) {
        return formatToString(System.currentTimeMillis(), pattern);
    }

    /**
     * 秒数转为 x天x小时x分x秒，为0的单位省略
     */
    public static String secondFormat(int second) {
        // Example: 90061 gives day 1, hour 3661/3600 = 1, minute 61/60 = 1 and sec 1, so the
        // result is "1天1小时1分1秒"; 3600 gives "1小时".
        int day = second / (24 * 60 * 60);
        int hour = second % (24 * 60 * 60) / (60 * 60);
        int minute = second % (60 * 60) / 60;
        int sec = second % 60;
        StringBuilder builder = new StringBuilder();
        if (day > 0) builder.append(day).append("天");
        if (hour > 0) builder.append(hour).append("小时");
        if (minute > 0) builder.append(minute).append("分");
        // Zero units are dropped, but the empty-builder check makes 0 give "0秒" rather than "".
        if (sec > 0 || builder.length() == 0) builder.append(sec).append("秒");
        return builder.toString();
    }

    /**
     * 禁言剩余时间，取最大的单位：x天 / x小时 / x分钟 / x秒
     */
    public static String secondForbidden(int second) {
        // Only the largest unit is kept and truncated: 90000 gives "1天", 7199 gives "1小时", 59
        // gives "59秒".
        if (second >= 24 * 60 * 60) {
            return second / (24 * 60 * 60) + "天";
        } else if (second >= 60 * 60) {
            return second / (60 * 60) + "小时";
        } else if (second >= 60) {
            return second / 60 + "分钟";
        }
        return second + "秒";
    }

    /**
     * 定时清空的秒数转为选项文字（与 ScheduledClearWindow 的选项一致）
     */
    public static String second2String(int second) {
        // Examples: 0 or below gives "关闭", 30 gives "30秒", 300 gives "5分钟", and 5400 is truncated
        // to "1小时".
        if (second <= 0) {
            return "关闭";
        } else if (second < 60) {
            return second + "秒";
        } else if (second < 60 * 60) {
            return second / 60 + "分钟";
        }
        return second / (60 * 60) + "小时";
    }

    /**
     * 毫秒时长转为 mm:ss
     */
    public static String long2String(long time) {
        // 125000 ms is 125 s, giving "02:05"; minutes are not capped at 59, so 100 minutes prints
        // "100:00".
        long second = time / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", second / 60, second % 60);
    }

    /**
     * 语音时长(毫秒)转为 x"，不足1秒按1秒
     */
    public static String formatTime(long time) {
        // 400 ms truncates to 0 and is raised to 1, giving 1"; 2500 ms gives 2".
        return Math.max(1, time / 1000) + "\"";
    }

    public static float dp2px(Context context, float dp) {
        // Multiplies by the current display density, so the result differs between screens.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * 上传文件名：按消息类型分目录(1图片 2语音 3视频)，保留原文件后缀
     */
    public static String getFileName(int messageType, String path) {
        String dir;
        switch (messageType) {
            case MessageInfo.MessageType.VOICE:
                dir = "voice";
                break;
            case MessageInfo.MessageType.VIDEO:
                dir = "video";
                break;
            // Any type other than VOICE or VIDEO, TEXT included, goes under "image".
            default:
                dir = "image";
                break;
        }
        String suffix = "";
        if (!TextUtils.isEmpty(path)) {
            // lastIndexOf gives -1 when there is no slash, so the whole path is the name; the
            // suffix keeps its dot, for example ".jpg", and dots in directory names are ignored.
            String name = path.substring(path.lastIndexOf('/') + 1);
            int dot = name.lastIndexOf('.');
            if (dot >= 0) {
                suffix = name.substring(dot);
            }
        }
        // Result is type directory, today's yyyyMMdd, then 32 hex characters from a dashless
        // random UUID plus the suffix.
        return dir + "/" + getCurrentTime("yyyyMMdd") + "/" + UUID.randomUUID().toString().replaceAll("-", "") + suffix;
    }

    /**
     * 拨打电话（打开拨号界面）
     */
    public static void callPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in and places no call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof android.app.Activity)) {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 文字中是否含有网址
     */
    public static boolean isHttpUrl(String content) {
        return !TextUtils.isEmpty(content) && HTTP_URL.matcher(content).find();
    }

    public static String md5(String content) {
        try {
            // Null is hashed as the empty string; b & 0xff makes each byte a 0 to 255 int, so each
            // prints as two lowercase hex digits, 32 characters in all.
            byte[] bytes = MessageDigest.getInstance("MD5").digest((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required JDK algorithm, so the checked exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returns "" when the package lookup fails or the version name is null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Looks up the app's own package with flags 0; a missing package gives null, which
            // both version getters turn into "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 会话列表的最近一条消息(Html)，有人@我时加上提示
     */
    public static String getMessageContent(SessionInfo sessionInfo) {
        MessageInfo message = parse(sessionInfo.latelyMessage, MessageInfo.class);
        // Missing or invalid JSON leaves the preview "", yet the reminder tag is still added
        // below.
        String content = message == null ? "" : TextUtils.htmlEncode(getMessageContent(message));
        if (sessionInfo.hasRemind) {
            // The tag goes on after encoding, so it stays markup while message text such as "<b>"
            // shows as literal text.
            content = "<font color='#FF3B30'>[有人@我]</font>" + content;
        }
        return content;
    }

    /**
     * 系统通知会话的最近一条消息(Html)
     */
    public static String getSysMessageContent(SessionInfo sessionInfo) {
        MessageInfo message = parse(sessionInfo.latelyMessage, MessageInfo.class);
        if (message == null) {
            // An unparsable message returns "" before encoding.
            return "";
        }
        String content;
        switch (message.messageType) {
            case MessageInfo.MessageType.GROUP:
                MessageInfo.GroupBean group = bean(message.group, message.content, MessageInfo.GroupBean.class);
                // Unlike the chat preview's "[群聊邀请]" plus group name, a system group notice shows
                // the user name followed by the notice content.
                content = group == null ? "" : text(group.userName) + text(group.content);
                break;
            case MessageInfo.MessageType.CARD:
                MessageInfo.CardBean card = bean(message.card, message.content, MessageInfo.CardBean.class);
                content = (card == null ? "" : text(card.nickname)) + "请求添加你为好友";
                break;
            default:
                content = getMessageContent(message);
                break;
        }
        return TextUtils.htmlEncode(content);
    }

    /**
     * 消息的文字预览，按消息类型
     */
    public static String getMessageContent(MessageInfo message) {
        // The message must not be null; sub-objects may be missing, and each missing one adds
        // nothing to the prefix.
        switch (message.messageType) {
            case MessageInfo.MessageType.TEXT:
                MessageInfo.TextBean textBean = bean(message.text, message.content, MessageInfo.TextBean.class);
                return textBean == null ? "" : text(textBean.content);
            case MessageInfo.MessageType.IMAGE:
                return "[图片]";
            case MessageInfo.MessageType.VOICE:
                return "[语音]";
            case MessageInfo.MessageType.VIDEO:
                return "[视频]";
            case MessageInfo.MessageType.REDPACKET:
                MessageInfo.RedPacketBean red = bean(message.redPacket, message.content, MessageInfo.RedPacketBean.class);
                return "[红包]" + (red == null ? "" : text(red.content));
            case MessageInfo.MessageType.TRANSFER:
                return "[转账]";
            case MessageInfo.MessageType.CARD:
                MessageInfo.CardBean card = bean(message.card, message.content, MessageInfo.CardBean.class);
                return "[名片]" + (card == null ? "" : text(card.nickname));
            case MessageInfo.MessageType.GOODS:
                MessageInfo.GoodsBean goods = bean(message.goods, message.content, MessageInfo.GoodsBean.class);
                return "[商品]" + (goods == null ? "" : text(goods.title));
            case MessageInfo.MessageType.GROUP:
                MessageInfo.GroupBean group = bean(message.group, message.content, MessageInfo.GroupBean.class);
                return "[群聊邀请]" + (group == null ? "" : text(group.groupName));
            case MessageInfo.MessageType.NOTICE:
                MessageInfo.NoticeBean notice = bean(message.notice, message.content, MessageInfo.NoticeBean.class);
                // A noticeType of -1 leaves out the user name and shows only the notice content.
                return notice == null ? "" : (notice.noticeType != -1 ? text(notice.userName) : "") + text(notice.content);
            case MessageInfo.MessageType.SYSTEM:
                MessageInfo.SystemBean system = bean(message.system, message.content, MessageInfo.SystemBean.class);
                return system == null ? "" : text(system.title);
            case MessageInfo.MessageType.REMIND:
                return "[提醒]";
            case MessageInfo.MessageType.H5:
                MessageInfo.H5Bean h5 = bean(message.h5Bean, message.content, MessageInfo.H5Bean.class);
                return "[链接]" + (h5 == null ? "" : text(h5.content));
            default:
                // Unknown types give "".
                return "";
        }
    }

    private static String text(String text) {
        return text == null ? "" : text;
    }

    /**
     * 消息的内容对象：已有则直接用，否则从 content 的 json 解析
     */
    private static <T> T bean(T bean, String content, Class<T> cls) {
        // A non-null field wins even if content holds different JSON; otherwise content is parsed,
        // and empty or invalid content gives null.
        return bean != null ? bean : parse(content, cls);
    }

    private static <T> T parse(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // A new Gson per call; malformed JSON is caught and gives null, as empty input does.
            return new Gson().fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
