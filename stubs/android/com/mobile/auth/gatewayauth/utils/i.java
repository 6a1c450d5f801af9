/*
 * Stand-in for the one-click login SDK's helper (com.mobile.auth.gatewayauth.utils.i): the carrier
 * whose gateway is asked, China Unicom on this path.
 */
package com.mobile.auth.gatewayauth.utils;

import android.content.Context;

public class i {
    public static String a(Context context) {
        return "CUCC";
    }
}
