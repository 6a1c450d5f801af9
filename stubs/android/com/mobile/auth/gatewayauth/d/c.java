/*
 * Stand-in for the one-click login SDK's pre-login store (com.mobile.auth.gatewayauth.d.c): marks
 * in the app's preferences when a pre-login was kept.
 */
package com.mobile.auth.gatewayauth.d;

import android.content.Context;

public class c {
    public static void a(Context context) {
        context.getSharedPreferences("gatewayauth_stand_in", Context.MODE_PRIVATE).edit()
                .putLong("preLoginTime", System.currentTimeMillis()).apply();
    }
}
