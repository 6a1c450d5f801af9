/*
 * Stand-in for the one-click login SDK's helper (com.mobile.auth.gatewayauth.utils.d) giving what a
 * kept pre-login stays valid for: this device build.
 */
package com.mobile.auth.gatewayauth.utils;

import android.os.Build;

public class d {
    public static String a() {
        return Build.FINGERPRINT;
    }
}
