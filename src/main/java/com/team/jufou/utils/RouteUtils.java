/*
 * Turns a home-page ad entry into navigation. External entries open a web view with the entry's
 * URL and name. Internal entries are dispatched on a page key to a screen whose extras come from
 * the entry's param, or they post an event to the main page. The goods-release path first checks
 * two flags of the stored user info and shows a prompt dialog instead of navigating when one is
 * off. A separate helper splits a query-style string into a key/value map.
 */
package com.team.jufou.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.team.jufou.entity.HomeEntity;
import com.team.jufou.event.MainPageEvent;
import com.team.jufou.ui.activity.WebViewActivity;
import com.team.jufou.ui.activity.center.AuthenticationActivity;
import com.team.jufou.ui.activity.center.OpenWalletActivity;
import com.team.jufou.ui.activity.center.WalletActivity;
import com.team.jufou.ui.activity.market.ClassifyActivity;
import com.team.jufou.ui.activity.market.GoodsDetailsActivity;
import com.team.jufou.ui.activity.market.GoodsReleaseActivity;
import com.team.jufou.ui.activity.market.GoodsSearchActivity;
import com.team.jufou.ui.activity.market.ShopDetailsActivity;
import com.team.jufou.ui.widget.TipDialog;
import com.team.jufou.utils.config.LocalConfig;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RouteUtils {

    /**
     * Any jumpType other than "outside" or "inside", and any unmatched pageUrl, does nothing. A
     * null jumpType or pageUrl throws NullPointerException, because a switch on a String calls
     * hashCode.
     */
    public static void route(Context context, HomeEntity.HomeAdBean homeAdBean) {
        switch (homeAdBean.jumpType) {
            case "outside":
                // The inner cases reuse this intent variable, since all cases of the outer switch
                // share one scope.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra(WebViewActivity.H5URL, homeAdBean.jumpUrl);
                intent.putExtra(WebViewActivity.TITLE, homeAdBean.name);
                context.startActivity(intent);
                break;

            case "inside":
                switch (homeAdBean.pageUrl) {
                    case "goodsCategoryList":
                        intent = new Intent(context, ClassifyActivity.class);
                        intent.putExtra("classifyId", homeAdBean.param.id);
                        context.startActivity(intent);
                        break;
                    case "goodsList":
                        intent = new Intent(context, GoodsSearchActivity.class);
                        intent.putExtra("firstId", homeAdBean.param.firstCategoryId);
                        intent.putExtra("secondId", homeAdBean.param.secondCategoryId);
                        context.startActivity(intent);
                        break;
                    case "myInfo":
                        // No activity is started here; what happens next is up to whichever
                        // subscriber handles MainPageEvent.
                        EventBus.getDefault().post(new MainPageEvent(3));
                        break;
                    case "myBalance":
                        intent = new Intent(context, WalletActivity.class);
                        context.startActivity(intent);
                        break;
                    case "goodsDetail":
                        intent = new Intent(context, GoodsDetailsActivity.class);
                        // Integer.parseInt throws NumberFormatException when the id is not a plain
                        // decimal integer, e.g. "12a". The userId below behaves the same way.
                        intent.putExtra("goodsId", Integer.parseInt(homeAdBean.param.id));
                        context.startActivity(intent);
                        break;
                    case "storeDetail":
                        intent = new Intent(context, ShopDetailsActivity.class);
                        intent.putExtra("userId", Integer.parseInt(homeAdBean.param.userId));
                        context.startActivity(intent);
                        break;
                    case "saveGoods":
                        // The wallet check runs before the real-name check, so a user lacking both
                        // sees only the wallet prompt. Each failed check returns without opening
                        // the release screen.
                        if (!LocalConfig.getInstance().getUserInfo().isPayWallet) {
                            TipDialog dialog = new TipDialog(context);
                            dialog.setOnDialogClickListener(() -> {
                                context.startActivity(new Intent(context, OpenWalletActivity.class));
                                // This listener dismisses its dialog after launching; the
                                // real-name listener below does not.
                                dialog.dismiss();
                            });
                            dialog.show("提示", "请先开通钱包功能", "暂不", "立即开通");
                            return;
                        }
                        if (!LocalConfig.getInstance().getUserInfo().isRealNameAuth) {
                            TipDialog dialog = new TipDialog(context);
                            dialog.setOnDialogClickListener(() -> context.startActivity(new Intent(context, AuthenticationActivity.class)));
                            dialog.show("提示", "未实名认证，请先进行实名认证", "暂不", "去实名");
                            return;
                        }
                        context.startActivity(new Intent(context, GoodsReleaseActivity.class));
                        break;
                    case "helpCenter":
                        intent = new Intent(context, WebViewActivity.class);
                        // The help page address is the configured h5Domain followed by a hash
                        // route.
                        intent.putExtra(WebViewActivity.H5URL, LocalConfig.getInstance().getAppConfig().h5Domain + "/#/app/helper");
                        intent.putExtra(WebViewActivity.TITLE, "帮助中心");
                        context.startActivity(intent);
                        break;
                    case "helperDetail":
                        intent = new Intent(context, WebViewActivity.class);
                        // The id is appended to the query string as it is, with no URL encoding.
                        intent.putExtra(WebViewActivity.H5URL, LocalConfig.getInstance().getAppConfig().h5Domain + "/#/app/helperDetail?id=" + homeAdBean.param.id);
                        intent.putExtra(WebViewActivity.TITLE, "帮助中心");
                        context.startActivity(intent);
                        break;
                }
                break;
        }
    }

    /**
     * Expects only the query part, without a leading "?", which would otherwise stay in the first
     * key. Pieces that do not split into exactly two parts on "=" are dropped. For example,
     * "a=1&b&c=x=y" gives {a=1}, and "a=" is dropped because split removes the trailing empty
     * part. Values are stored as undecoded Strings, and for a repeated key the last one wins.
     */
    public static Map<String, Object> getUrlParams(String url) {
        Map<String, Object> params = new HashMap<>(0);
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        String[] items = url.split("&");
        for (int i = 0; i < items.length; i++) {
            String[] strings = items[i].split("=");
            if (strings.length == 2) {
                params.put(strings[0], strings[1]);
            }
        }
        return params;
    }

}
