/*
 * Stand-in for the one-click login SDK's helper (com.mobile.auth.gatewayauth.utils.j): the device
 * type sent with a request.
 */
package com.mobile.auth.gatewayauth.utils;

import android.os.Build;

public class j {
    public static String a() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
