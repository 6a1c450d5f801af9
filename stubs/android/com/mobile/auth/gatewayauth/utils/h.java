/*
 * Stand-in for the one-click login SDK's helper (com.mobile.auth.gatewayauth.utils.h): an
 * exception as text for the log.
 */
package com.mobile.auth.gatewayauth.utils;

import android.util.Log;

public class h {
    public static String a(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
