/*
 * Stand-in for the one-click login SDK's carrier token controller
 * (com.mobile.auth.gatewayauth.token.a), a sign-in service that always refuses: getLoginToken asks
 * the carrier gateway, which this machine does not have; its answer, a refusal, goes through the
 * project's own a$1 and ends in TokenResultListener.onTokenFailed. No token is ever produced.
 * This class holds no inner or anonymous class: the project's a$1 has that name.
 */
package com.mobile.auth.gatewayauth.token;

import android.content.Context;

import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenMonitor;
import com.mobile.auth.gatewayauth.utils.b;
import com.mobile.auth.gatewayauth.utils.i;
import com.mobile.auth.gatewayauth.utils.n;

import java.util.Map;

public class a {
    /** The gateway's answer here: there is no carrier gateway to give a number's access code. */
    static final String NO_GATEWAY = "{\"resultCode\":1,\"resultMsg\":\"本机号码一键登录不可用：没有运营商网关\"}";

    /** Request kinds a$1 tells apart: 1 login token, 2 pre-login, 3 auth token, 4 cached pre-login. */
    static final int LOGIN_TOKEN = 1;

    final Context c_3;
    final String a_3;
    final TokenResultListener g_2;
    final TokenResultListener h_2;
    int n_2;
    String d_3;
    String e;
    String f;
    String m;
    Map<String, Object> o;
    TokenMonitor l = new TokenMonitor();

    public a(Context context, TokenResultListener listener) {
        c_3 = context.getApplicationContext();
        a_3 = i.a(c_3);
        g_2 = listener;
        h_2 = listener;
    }

    /** Asks for a one-click login token; the answer, always a refusal, reaches onTokenFailed. */
    public void getLoginToken(int timeoutMs) {
        n_2 = LOGIN_TOKEN;
        d_3 = null;
        e = null;
        f = null;
        l = new TokenMonitor();
        l.setStartTime(b.a());
        n.c("cucc：getLoginToken, timeout " + timeoutMs + " ms");
        new a$1(this).a(NO_GATEWAY);
    }

    /** Ends the request as failed and hands message to the listener. */
    void a(String response, String code, String message) {
        n.b("cucc：failed " + code + " " + response);
        l.setEndTime(b.a());
        l.setSuccess(false);
        if (h_2 != null) h_2.onTokenFailed(message);
    }

    /** Would have the access code checked by the sign-in server; there is none, so it refuses. */
    void d(String request) {
        a(request, "-1", "本机号码一键登录不可用：没有号码校验服务");
    }

    /** Would finish a pre-login; there is no sign-in server, so it refuses. */
    void f() {
        a("", "-1", "本机号码一键登录不可用：没有号码校验服务");
    }
}
