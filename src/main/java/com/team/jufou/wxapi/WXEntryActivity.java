/*
 * Activity that the WeChat SDK opens to deliver responses. onCreate and onNewIntent both pass the
 * intent to IWXAPI.handleIntent, which calls onResp. Only a successful SendAuth response posts a
 * WeChatLoginEvent carrying the auth code, and every response closes the page.
 */
package com.team.jufou.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.team.jufou.event.WeChatLoginEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页：授权成功后把授权码通过 WeChatLoginEvent 交给登录、完善资料和个人信息页
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so getIntent returns the newest one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Share responses, cancels and errors post nothing but still reach finish.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new WeChatLoginEvent(((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
