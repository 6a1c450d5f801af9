/*
 * Stand-in for the one-click login SDK's request monitor (com.mobile.auth.gatewayauth.d.a): keeps
 * the last finished token request's record in memory and logs it.
 */
package com.mobile.auth.gatewayauth.d;

import android.content.Context;

import com.mobile.auth.gatewayauth.model.TokenMonitor;
import com.mobile.auth.gatewayauth.utils.n;

public class a {
    private static a instance;
    private TokenMonitor last;

    public static synchronized a a(Context context) {
        if (instance == null) instance = new a();
        return instance;
    }

    public void a(TokenMonitor monitor, String accessCode, String vendorKey) {
        last = monitor;
        n.c("cucc：" + vendorKey + " " + last);
    }
}
