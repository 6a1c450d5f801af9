/*
 * Stand-in for the one-click login SDK's logger (com.mobile.auth.gatewayauth.utils.n).
 */
package com.mobile.auth.gatewayauth.utils;

import android.util.Log;

public class n {
    private static final String TAG = "PhoneNumberAuth";

    public static void b(String message) {
        Log.e(TAG, message);
    }

    public static void c(String message) {
        Log.i(TAG, message);
    }
}
