/*
 * Shares web pages and images with WeChat through its OpenSDK. Both share methods get an API
 * object from getApi, which makes it on the application context, shows a toast and returns null
 * when WeChat is missing, and otherwise registers the app id. Each then builds a WXMediaMessage
 * with a thumbnail and passes it to send, which wraps it in a SendMessageToWX request for the
 * chosen scene. changeColor is a separate helper that flattens a bitmap onto white.
 */
package com.team.jufou.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.Toast;

import com.team.jufou.R;
import com.team.jufou.base.MApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享（网页、图片）
 */
public class WxShareUtils {

    private static final String APP_ID = "WX_APP_ID_PLACEHOLDER";
    /**
     * Thumbnail width in pixels for both share kinds.
     */
    private static final int THUMB_SIZE = 150;

    private static IWXAPI getApi(Context context) {
        // Built on the application context, so the API object does not keep the caller's Activity.
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, false);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context.getApplicationContext(), "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return null;
        }
        api.registerApp(APP_ID);
        return api;
    }

    /**
     * 分享网页给微信好友
     */
    public static void shareWeb(Context context, String url, String title, String description) {
        IWXAPI api = getApi(context);
        if (api == null) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // The launcher icon is scaled to a 150x150 square whatever its aspect ratio, and web pages
        // always go to the friend-chat scene.
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        if (icon != null) {
            msg.setThumbImage(Bitmap.createScaledBitmap(icon, THUMB_SIZE, THUMB_SIZE, true));
        }
        send(api, "webpage", msg, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 分享图片
     *
     * @param scene 0 微信好友，1 朋友圈
     */
    public static void imageShare(Bitmap bitmap, int scene) {
        // Takes the application-wide context because no context is passed in.
        IWXAPI api = getApi(MApplication.context);
        if (api == null) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // Keeps the aspect ratio: 1080x1920 gives 150*1920/1080 = 266; the inner max avoids
        // division by zero and the outer keeps the height at least 1.
        int thumbHeight = Math.max(1, THUMB_SIZE * bitmap.getHeight() / Math.max(1, bitmap.getWidth()));
        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, thumbHeight, true));
        send(api, "img", msg, scene);
    }

    private static void send(IWXAPI api, String type, WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The tag is the type prefix followed by the current milliseconds.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * 透明背景填充为白色（分享、保存为 JPEG 时透明部分不会变黑）
     */
    public static Bitmap changeColor(Bitmap bitmap) {
        // A same-size ARGB_8888 copy is painted white first and the source drawn over it at the
        // origin, so transparent pixels come out white and the input stays unchanged.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }
}
